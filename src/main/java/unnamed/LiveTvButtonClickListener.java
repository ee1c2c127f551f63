package unnamed;

import android.view.View;

import com.welvetro.access.model.livetv.LiveTVButton;

import java.util.List;

public final class LiveTvButtonClickListener implements View.OnClickListener{
    public final int index;
    public final FragmentRef presenter;
    public final List items;
    public LiveTvButtonClickListener(FragmentRef fragment, List list, int kind) {
        super();
        this.index = kind;
        this.presenter = fragment;
        this.items = list;
    }

    @Override
    public final void onClick(View clicked) {
        List list = this.items;
        FragmentRef ref = this.presenter;
        switch (this.index) {
            case 0: {
                LiveTVFragment fragment = (LiveTVFragment)((FragmentRef)((Analyzer)ref.target).owner).target;
                fragment.activity.generateClickEvent("Pluto", "LiveTV");
                LiveTVFragment.selectTab((LiveTVFragment)((FragmentRef)((Analyzer)ref.target).owner).target, 1);
                LiveTVFragment.openExternalApp((LiveTVFragment)((FragmentRef)((Analyzer)ref.target).owner).target, (LiveTVButton)list.get(1));
                break;
            }
            case 1: {
                LiveTVFragment fragment = (LiveTVFragment)((FragmentRef)((Analyzer)ref.target).owner).target;
                fragment.activity.generateClickEvent("Cracle", "LiveTV");
                LiveTVFragment.selectTab((LiveTVFragment)((FragmentRef)((Analyzer)ref.target).owner).target, 2);
                LiveTVFragment.openExternalApp((LiveTVFragment)((FragmentRef)((Analyzer)ref.target).owner).target, (LiveTVButton)list.get(2));
                break;
            }
            default: {
                LiveTVFragment fragment = (LiveTVFragment)((FragmentRef)((Analyzer)ref.target).owner).target;
                fragment.activity.generateClickEvent("", "LiveTV");
                LiveTVFragment.selectTab((LiveTVFragment)((FragmentRef)((Analyzer)ref.target).owner).target, 3);
                LiveTVFragment.openExternalApp((LiveTVFragment)((FragmentRef)((Analyzer)ref.target).owner).target, (LiveTVButton)list.get(3));
            }
        }
    }
}
