/*
 * Sizes and places one to four player views in a RelativeLayout: one centered view, a side-by-side
 * pair, one large view with two stacked on its right, or a 2x2 grid. widthForPlayer maps a slot
 * code to a base size in pixels. The layout methods use that size as each child's height and
 * multiply it by the screen's width-to-height ratio to get the child's width, then attach
 * RelativeLayout rules. layoutChildren first numbers the children 1..n as view ids, which the
 * RIGHT_OF and BELOW rules use as anchors. layoutPair re-sizes an existing pair using those ids,
 * and in both methods the order array maps each slot to a child index.
 */
package com.welvetro.access.multiplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.CrashReporter;

public class MultiPlayerLayout extends RelativeLayout {
    public MultiPlayerLayout(Context context) {
        super(context);
    }

    public MultiPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
    }

    public boolean enabled = true;

    // Slot codes are "<player count>.<position>"; unknown codes are reported and get a minimal size.
    public final int widthForPlayer(float selectedPlayer) {
        // Matching uses exact float equality, so a code must be the same float as the literal here
        // (2.1f, not a value computed as 2 + 0.1f); anything else falls to the reporting branch.
        // Callers use the result as a height and derive the width from it.
        final int width;

        if (selectedPlayer == 1f)
            width = 720;
        else if (selectedPlayer == 1.1f || selectedPlayer == 2.1f || selectedPlayer == 2.2f)
            width = 540;
        else if (selectedPlayer == 2.3f)
            width = 720;
        else if (selectedPlayer == 2.4f)
            width = 320;
        else if (selectedPlayer == 3.1f)
            width = 720;
        else if (selectedPlayer == 3.2f || selectedPlayer == 3.3f)
            width = 360;
        else if (selectedPlayer == 4.1f || selectedPlayer == 4.2f || selectedPlayer == 4.3f || selectedPlayer == 4.4f)
            width = 540;
        else {
            // The screen aspect ratio is computed here only so that the report records it next to
            // the code.
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            float radio = screenWidth / (screenHeight * 1.0f);

            CrashReporter.report(new Exception("SelectedPlayer=" + selectedPlayer + " Radio=" + radio));
            width = 50;
        }

        return width;
    }


    /**
     * Re-sizes a two-child layout for any pair of codes, with playerL on the left and playerR on
     * the right; with any other child count it does nothing. order[0] and order[1] pick the two
     * children, and the right child is anchored to the left child's current id, so the ids set by
     * layoutChildren must already be in place.
     */
    public final void layoutPair(float playerL, float playerR, int[] order) {
        int viewsCount = getChildCount();
        int containerWidth = getWidth();
        int containerHeight = getHeight();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        float radio = screenWidth / (screenHeight * 1.0f);

        // Before the first layout pass, getWidth and getHeight return 0, so the screen size is
        // used as the container size.
        if (containerWidth <= 0 || containerHeight <= 0) {
            containerWidth = getResources().getDisplayMetrics().widthPixels;
            containerHeight = getResources().getDisplayMetrics().heightPixels;
        }

        // dimension resource: extra clickable height added to each player view
        int viewHeightOffset = getResources().getDimensionPixelOffset(2131166769);

        if (viewsCount == 2) {
            int selectedPlayerWidth = widthForPlayer(playerL);

            View selectedPlayer = getChildAt(order[0]);

            // The width is the slot size scaled by the screen aspect ratio and truncated to int;
            // on a 2000x1000 screen, code 2.3 (720) gives 1440.
            int leftWidth = (int) (selectedPlayerWidth * radio);
            int rightWidth = (int) (widthForPlayer(playerR) * radio);

            // Code 2.4 gives the right view whatever width the left one leaves, e.g. 2000 - 1440 =
            // 560, so the pair spans the container and the margin comes out 0.
            if (playerR == 2.4f)
                rightWidth = containerWidth - leftWidth;

            // Half the leftover width goes on each outer side to center the pair. Math.abs keeps
            // it non-negative when the pair is wider than the container: 1080 + 1080 on a
            // 2000-wide container gives 80.
            int margin = Math.abs(containerWidth - (leftWidth + rightWidth)) / 2;

            // The height is the unscaled slot size plus the offset dimension; only the width
            // carries the aspect ratio.
            LayoutParams selectedPlayerParams = new LayoutParams(leftWidth, selectedPlayerWidth + viewHeightOffset);
            selectedPlayerParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            selectedPlayerParams.setMargins(margin, 0, 0, 0);
            selectedPlayer.setLayoutParams(selectedPlayerParams);
            int selectedPlayerId = selectedPlayer.getId();

            selectedPlayer.requestLayout();

            int secondPlayerHeight = widthForPlayer(playerR);

            View secondPlayer = getChildAt(order[1]);

            LayoutParams secondPlayerParams = new LayoutParams(rightWidth, secondPlayerHeight + viewHeightOffset);
            secondPlayerParams.setMargins(0, 0, margin, 0);
            // RIGHT_OF places this view after the left one; both views are vertically centered, so
            // they line up even when their heights differ (e.g. 720 and 320).
            secondPlayerParams.addRule(RelativeLayout.RIGHT_OF, selectedPlayerId);
            secondPlayerParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            secondPlayer.setLayoutParams(secondPlayerParams);
            secondPlayer.requestLayout();
        }
    }

    /**
     * Assigns ids and then lays out by child count: 1 is centered, 2 are side by side, 3 are one
     * large view with two stacked on its right, and 4 form a grid. Any other count only gets ids.
     * order[k] must be a valid child index for each slot k below the count, or the lookup fails.
     */
    public final void layoutChildren(int[] order) {
        int count = getChildCount();
        // Ids are set before any rule is built, because the RIGHT_OF and BELOW rules below read
        // them back with getId().
        for (int i = 0; i < count; ++i)
            getChildAt(i).setId(i + 1);


        // This produces the same sizes and rules as layoutPair(2.1f, 2.2f, order): two 540 slots
        // scaled by the aspect ratio and centered horizontally.
        if (count == 2) {

            int containerWidth = getWidth();
            int containerHeight = getHeight();
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            float radio = screenWidth / (screenHeight * 1.0f);

            if (containerWidth <= 0 || containerHeight <= 0) {
                containerWidth = getResources().getDisplayMetrics().widthPixels;
                containerHeight = getResources().getDisplayMetrics().heightPixels;
            }

            int height2Player = widthForPlayer(2.1f);

            View player1 = getChildAt(order[0]);

            int width1 = (int) (height2Player * radio);
            int width2 = (int) (widthForPlayer(2.2f) * radio);
            int margin = Math.abs(containerWidth - (width1 + width2)) / 2;

            int viewHeightOffset = getResources().getDimensionPixelOffset(2131166769);

            LayoutParams player1Params = new LayoutParams(width1, height2Player + viewHeightOffset);
            player1Params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            player1Params.setMargins(margin, 0, 0, 0);
            player1.setLayoutParams(player1Params);
            int player1Id = player1.getId();

            player1.requestLayout();


            int height2PlayerR = widthForPlayer(2.2f);

            View player2 = getChildAt(order[1]);

            LayoutParams player2Params = new LayoutParams(width2, height2PlayerR + viewHeightOffset);
            player2Params.setMargins(0, 0, margin, 0);
            player2Params.addRule(RelativeLayout.RIGHT_OF, player1Id);
            player2Params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            player2.setLayoutParams(player2Params);

            player2.requestLayout();

        } else {
            int containerWidth2 = getWidth();
            int containerHeight2 = getHeight();
            int screenWidth2 = getResources().getDisplayMetrics().widthPixels;
            int screenHeight2 = getResources().getDisplayMetrics().heightPixels;
            float radio2 = screenWidth2 / (screenHeight2 * 1.0f);

            if (containerWidth2 <= 0 || containerHeight2 <= 0) {
                containerWidth2 = getResources().getDisplayMetrics().widthPixels;
                containerHeight2 = getResources().getDisplayMetrics().heightPixels;
            }

            int viewHeightOffset2 = getResources().getDimensionPixelOffset(2131166769);

            // This is computed for every count but used only in the one-player case; on a
            // 2000x1000 screen it gives a centered view 1440 wide and 720 plus the offset high.
            int width2Players2 = widthForPlayer(1f);

            if (count == 1) {
                View player3 = getChildAt(order[0]);

                LayoutParams player3Params = new LayoutParams((int) (width2Players2 * radio2), width2Players2 + viewHeightOffset2);
                player3Params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                player3.setLayoutParams(player3Params);

                player3.requestLayout();
            }
            else if (count == 3) {
                // Slot 3.1 (720) has only a vertical-centering rule, so it sits at the left edge;
                // slots 3.2 and 3.3 (360 each) are stacked to its right against the parent's right
                // edge.
                int height3Player = widthForPlayer(3.1f);

                View player3p1 = getChildAt(order[0]);

                LayoutParams player3p1Params = new LayoutParams((int) (height3Player * radio2), height3Player + viewHeightOffset2);
                player3p1Params.setMargins(0, 0, 0, 0);
                player3p1Params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                player3p1.setLayoutParams(player3p1Params);
                int player3p1ID = player3p1.getId();

                player3p1.requestLayout();

                int height3Player1 = widthForPlayer(3.2f);
                int height3Player2 = widthForPlayer(3.3f);

                // Splits the height the two stacked views leave over into top and bottom margins;
                // on a 1000-high container, (1000 - 720) / 2 = 140.
                int vmarging = (containerHeight2 - (height3Player1 + height3Player2)) / 2;

                View player3p2 = getChildAt(order[1]);
                LayoutParams player3p2Params = new LayoutParams((int) (height3Player1 * radio2), height3Player1);
                // Subtracting half the offset here and adding it to the bottom margin below moves
                // both stacked views up by offset / 2. Their heights do not include the offset.
                player3p2Params.setMargins(0, vmarging - viewHeightOffset2 / 2, 0, 0);
                player3p2Params.addRule(RelativeLayout.RIGHT_OF, player3p1ID);
                player3p2Params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                player3p2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                player3p2.setLayoutParams(player3p2Params);
                player3p2.requestLayout();


                View player3p3 = getChildAt(order[2]);
                LayoutParams player3p3Params = new LayoutParams((int) (height3Player2 * radio2), height3Player1);
                player3p3Params.setMargins(0, 0, 0, vmarging + viewHeightOffset2 / 2);
                player3p3Params.addRule(RelativeLayout.RIGHT_OF, player3p1ID);
                player3p3Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                player3p3Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                player3p3.setLayoutParams(player3p3Params);
                player3p3.requestLayout();

            } else if (count == 4) {
                // The four slots form a 2x2 grid of 540-high views with no offset added; on a
                // 2000x1000 screen each is 1080x540 and the grid fills the container. The first
                // view has no rules, so it sits at the top-left.
                int height4Player = widthForPlayer(4.1f);

                View player4p1 = getChildAt(order[0]);
                LayoutParams player4p1Params = new LayoutParams((int) (height4Player * radio2), height4Player);
                player4p1Params.setMargins(0, 0, 0, 0);
                player4p1.setLayoutParams(player4p1Params);
                int player4p1ID = player4p1.getId();

                player4p1.requestLayout();


                int height4Player1 = widthForPlayer(4.2f);

                View player4p2 = getChildAt(order[1]);
                LayoutParams player4p2Params = new LayoutParams((int) (height4Player1 * radio2), height4Player1);
                player4p2Params.setMargins(0, 0, 0, 0);
                player4p2Params.addRule(RelativeLayout.RIGHT_OF, player4p1ID);
                int player4p2ID = player4p2.getId();
                player4p2.setLayoutParams(player4p2Params);

                player4p2.requestLayout();

                int height4Player2 = widthForPlayer(4.3f);

                View player4p3 = getChildAt(order[2]);
                LayoutParams player4p3Params = new LayoutParams((int) (height4Player2 * radio2), height4Player2);
                player4p3Params.setMargins(0, 0, 0, 0);
                // BELOW the first view plus the bottom and left parent alignments put the third
                // view in the bottom-left cell.
                player4p3Params.addRule(RelativeLayout.BELOW, player4p1ID);
                player4p3Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                player4p3Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                player4p3.setLayoutParams(player4p3Params);

                player4p3.requestLayout();

                int player4p3ID = player4p3.getId();

                int height4Player3 = widthForPlayer(4.4f);

                View player4p4 = getChildAt(order[3]);
                LayoutParams player4p4Params = new LayoutParams((int) (height4Player3 * radio2), height4Player3);
                player4p4Params.setMargins(0, 0, 0, 0);
                player4p4Params.addRule(RelativeLayout.RIGHT_OF, player4p3ID);
                // This view is anchored to the third view horizontally and to the second view
                // vertically, so ids 1..4 must all be in place before these rules resolve.
                player4p4Params.addRule(RelativeLayout.BELOW, player4p2ID);
                player4p4Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                player4p4Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                player4p4.setLayoutParams(player4p4Params);

                player4p4.requestLayout();

            }

        }

    }
}
