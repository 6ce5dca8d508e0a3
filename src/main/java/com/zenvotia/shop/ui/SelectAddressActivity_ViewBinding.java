/*
 * Binds SelectAddressActivity's three view fields and routes clicks on the search and
 * current-location views to its onClick. unbind reverses this. The click listeners are debouncing
 * wrappers that call target.onClick.
 */
package com.zenvotia.shop.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.shop.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  private View view7f0804af;

  private View view7f080229;

  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing or the view has another type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.lvSuggesion = Utils.findRequiredViewAsType(source, R.id.recyclerView_addr, "field 'lvSuggesion'", ListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.edit_search_addr, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_addr, "method 'onClick'");
    view7f0804af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location_current, "method 'onClick'");
    view7f080229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectAddressActivity target = this.target;
    // Unbinding is allowed once; a second call throws. Listeners are cleared so the views drop
    // their reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.lvSuggesion = null;
    target.etSearch = null;

    view7f0804af.setOnClickListener(null);
    view7f0804af = null;
    view7f080229.setOnClickListener(null);
    view7f080229 = null;
  }
}
