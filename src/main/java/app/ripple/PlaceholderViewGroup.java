/*
 * A view group that hosts placeholder child views. It starts with one PlaceholderView, measures
 * itself as zero by zero, lays out nothing and is tagged to be hidden from the inspector.
 */
package app.ripple;

import android.content.Context;
import android.view.ViewGroup;

import com.talvelin.app.R;

import java.util.ArrayList;

public final class PlaceholderViewGroup extends ViewGroup {
    public final int maxChildren;
    public final ArrayList children;
    public final ArrayList childViews;
    public final CheckInStatus layoutState;
    public int activeIndex;

    public PlaceholderViewGroup(Context context) {
        super(context);
        // Holds a limit of five, while the constructor itself adds only one child.
        this.maxChildren = 5;
        this.children = new ArrayList();
        this.childViews = new ArrayList();
        this.layoutState = new CheckInStatus(0);
        // Clipping is turned off so children can draw outside this group's zero-sized bounds.
        setClipChildren(false);
        PlaceholderView placeholderView = new PlaceholderView(context);
        addView(placeholderView);
        this.children.add(placeholderView);
        this.childViews.add(placeholderView);
        // Starts at 1, matching the single child added above.
        this.activeIndex = 1;
        setTag(R.id.hide_in_inspector_tag, Boolean.TRUE);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        setMeasuredDimension(0, 0);
    }
}
