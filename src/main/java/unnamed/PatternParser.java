package unnamed;

import java.util.ArrayList;

/**
 * Holds cursor state for pattern parsing, a start and end index plus collected segments, together
 * with shared ':' separator and '*' wildcard states.
 */
public final class PatternParser {
   public static final SideSheetState SEPARATOR = SideSheetState.ofChar(':');
   public static final SideSheetState WILDCARD = SideSheetState.ofChar('*');
   public int endIndex;
   public final ArrayList segments = new ArrayList();
   public int startIndex = 0;
}
