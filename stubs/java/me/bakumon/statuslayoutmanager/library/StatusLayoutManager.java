// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager.library.StatusLayoutManager):
// shows the empty layout in place of a content view, swapping the views in the content view's
// parent (same index, same layout params), and back to the content view. The app shows no loading
// or error layout: their builder setters take the ids and keep none.
package me.bakumon.statuslayoutmanager.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class StatusLayoutManager {

    private final View contentLayout;
    private final int emptyLayoutId;
    private final int emptyClickViewId;
    private final OnStatusChildClickListener listener;

    private View emptyLayout;
    /** The view that stands in the parent now. */
    private View currentLayout;

    private StatusLayoutManager(Builder builder) {
        contentLayout = builder.contentLayout;
        emptyLayoutId = builder.emptyLayoutId;
        emptyClickViewId = builder.emptyClickViewId;
        listener = builder.listener;
        currentLayout = contentLayout;
    }

    /** The empty layout, inflated on first use, so it can be changed before it is shown. */
    public View getEmptyLayout() {
        if (emptyLayout == null) {
            emptyLayout = inflate(emptyLayoutId);
            bindClick(emptyLayout, emptyClickViewId);
        }
        return emptyLayout;
    }

    public void showEmptyLayout() {
        replaceLayout(getEmptyLayout());
    }

    /** Puts the content view back. */
    public void showSuccessLayout() {
        replaceLayout(contentLayout);
    }

    private View inflate(int layoutId) {
        return LayoutInflater.from(contentLayout.getContext()).inflate(layoutId, null);
    }

    private void bindClick(View layout, int clickViewId) {
        View clickView = layout.findViewById(clickViewId);
        if (clickView == null) {
            return;
        }
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmptyChildClick(v);
                }
            }
        });
    }

    private void replaceLayout(View layout) {
        if (layout == currentLayout) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(currentLayout);
        ViewGroup.LayoutParams params = currentLayout.getLayoutParams();
        parent.removeViewAt(index);
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        parent.addView(layout, index, params);
        currentLayout = layout;
    }

    public static final class Builder {
        private final View contentLayout;
        private int emptyLayoutId;
        private int emptyClickViewId;
        private OnStatusChildClickListener listener;

        /** contentLayout: the view that the status layouts stand in for; it must have a parent. */
        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setLoadingLayout(int loadingLayoutResId) {
            return this;
        }

        public Builder setEmptyLayout(int emptyLayoutResId) {
            this.emptyLayoutId = emptyLayoutResId;
            return this;
        }

        public Builder setErrorLayout(int errorLayoutResId) {
            return this;
        }

        public Builder setEmptyClickViewID(int emptyClickViewId) {
            this.emptyClickViewId = emptyClickViewId;
            return this;
        }

        public Builder setErrorClickViewID(int errorClickViewId) {
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
