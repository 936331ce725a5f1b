/*
 * Turns layout resource ids into data-binding objects for the views of this module's 27 layouts. A
 * layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a dense local constant from
 * 1 to 27. getDataBinder switches on that constant, checks the root view's tag against the
 * expected "layout/<name>_0" string and constructs the matching BindingImpl. getLayoutId goes the
 * other way, turning such a tag back into a layout id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a BR variable id into its name. collectDependencies returns the
 * mappers of six library modules that sit alongside this one.
 */
package com.brivofen.tuleyou;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.databinding.ActivityActiCodeBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityDetailsBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityDeviceInforBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityForgetPasswordBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityHmmainBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityHomeLandBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityLoginLandBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityMainBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityMainTvBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityMineLandBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityMsgCenterBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityPcViewNewBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityRegisterLandBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityToloadBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityTopupCenterBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityUpdateNameBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityUrlWebBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityUsageRecordBindingImpl;
import com.brivofen.tuleyou.databinding.ActivityUserInfoBindingImpl;
import com.brivofen.tuleyou.databinding.FragmentHome4060BindingImpl;
import com.brivofen.tuleyou.databinding.FragmentHomeA5000BindingImpl;
import com.brivofen.tuleyou.databinding.FragmentHomeFreeBindingImpl;
import com.brivofen.tuleyou.databinding.LayoutAllCategBindingImpl;
import com.brivofen.tuleyou.databinding.LayoutCategFragmentBindingImpl;
import com.brivofen.tuleyou.databinding.LayoutCategItemBindingImpl;
import com.brivofen.tuleyou.databinding.ListItemHomeGameBindingImpl;
import com.brivofen.tuleyou.databinding.ViewImpendingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds two static tables that must list the same 27 layouts: INTERNAL_LAYOUT_ID_LOOKUP maps a
 * resource id to a local constant, and InnerLayoutIdLookup maps a tag to a resource id. Adding a
 * layout needs an entry in both tables plus a case in the single-view getDataBinder switch.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean that the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYACTICODE = 1;
  private static final int LAYOUT_ACTIVITYDETAILS = 2;
  private static final int LAYOUT_ACTIVITYDEVICEINFOR = 3;
  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 4;
  private static final int LAYOUT_ACTIVITYHMMAIN = 5;
  private static final int LAYOUT_ACTIVITYHOMELAND = 6;
  private static final int LAYOUT_ACTIVITYLOGINLAND = 7;
  private static final int LAYOUT_ACTIVITYMAIN = 8;
  private static final int LAYOUT_ACTIVITYMAINTV = 9;
  private static final int LAYOUT_ACTIVITYMINELAND = 10;
  private static final int LAYOUT_ACTIVITYMSGCENTER = 11;
  private static final int LAYOUT_ACTIVITYPCVIEWNEW = 12;
  private static final int LAYOUT_ACTIVITYREGISTERLAND = 13;
  private static final int LAYOUT_ACTIVITYTOLOAD = 14;
  private static final int LAYOUT_ACTIVITYTOPUPCENTER = 15;
  private static final int LAYOUT_ACTIVITYUPDATENAME = 16;
  private static final int LAYOUT_ACTIVITYURLWEB = 17;
  private static final int LAYOUT_ACTIVITYUSAGERECORD = 18;
  private static final int LAYOUT_ACTIVITYUSERINFO = 19;
  private static final int LAYOUT_FRAGMENTHOME4060 = 20;
  private static final int LAYOUT_FRAGMENTHOMEA5000 = 21;
  private static final int LAYOUT_FRAGMENTHOMEFREE = 22;
  private static final int LAYOUT_LAYOUTALLCATEG = 23;
  private static final int LAYOUT_LAYOUTCATEGFRAGMENT = 24;
  private static final int LAYOUT_LAYOUTCATEGITEM = 25;
  private static final int LAYOUT_LISTITEMHOMEGAME = 26;
  private static final int LAYOUT_VIEWIMPENDING = 27;
  /**
   * The capacity of 27 equals the number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);
  static {
    // Keys are R.layout resource ids and values are the local constants; the switch in
    // getDataBinder reads only the values, so the resource ids themselves need not be small or
    // contiguous.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_acti_code, LAYOUT_ACTIVITYACTICODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_details, LAYOUT_ACTIVITYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_infor, LAYOUT_ACTIVITYDEVICEINFOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hmmain, LAYOUT_ACTIVITYHMMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_land, LAYOUT_ACTIVITYHOMELAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_land, LAYOUT_ACTIVITYLOGINLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_tv, LAYOUT_ACTIVITYMAINTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_land, LAYOUT_ACTIVITYMINELAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_center, LAYOUT_ACTIVITYMSGCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pc_view_new, LAYOUT_ACTIVITYPCVIEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_land, LAYOUT_ACTIVITYREGISTERLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_toload, LAYOUT_ACTIVITYTOLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topup_center, LAYOUT_ACTIVITYTOPUPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_name, LAYOUT_ACTIVITYUPDATENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_url_web, LAYOUT_ACTIVITYURLWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usage_record, LAYOUT_ACTIVITYUSAGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_4060, LAYOUT_FRAGMENTHOME4060);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_a5000, LAYOUT_FRAGMENTHOMEA5000);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_free, LAYOUT_FRAGMENTHOMEFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_all_categ, LAYOUT_LAYOUTALLCATEG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_categ_fragment, LAYOUT_LAYOUTCATEGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_categ_item, LAYOUT_LAYOUTCATEGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_home_game, LAYOUT_LISTITEMHOMEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_impending, LAYOUT_VIEWIMPENDING);
  }

  /**
   * Returns a binding for one root view, or null when layoutId is not one of this module's
   * layouts. Example: R.layout.activity_main looks up to 8, the tag must equal
   * "layout/activity_main_0", and an ActivityMainBindingImpl is then built on that view with the
   * given component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which skips the whole block and reaches the null return
    // at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every positive value stored in the table has a case below, so a known layout can only return
    // a binding or throw.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known, so views of other modules' layouts are
      // never inspected here.
      final Object tag = view.getTag();
      // A known layout whose view has no tag is treated as an error rather than answered with
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag of its own layout; any other tag, including the tag of
      // a different layout in this module, raises IllegalArgumentException naming the expected
      // layout and the tag actually received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACTICODE: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // check and leads to the exception below instead of a ClassCastException.
          if ("layout/activity_acti_code_0".equals(tag)) {
            return new ActivityActiCodeBindingImpl(component, view);
          }
          // The message includes the received tag, which shows which layout the view actually came
          // from when the two do not match.
          throw new IllegalArgumentException("The tag for activity_acti_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILS: {
          if ("layout/activity_details_0".equals(tag)) {
            return new ActivityDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEINFOR: {
          if ("layout/activity_device_infor_0".equals(tag)) {
            return new ActivityDeviceInforBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_infor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHMMAIN: {
          if ("layout/activity_hmmain_0".equals(tag)) {
            return new ActivityHmmainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hmmain is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMELAND: {
          if ("layout/activity_home_land_0".equals(tag)) {
            return new ActivityHomeLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_land is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINLAND: {
          if ("layout/activity_login_land_0".equals(tag)) {
            return new ActivityLoginLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_land is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINTV: {
          if ("layout/activity_main_tv_0".equals(tag)) {
            return new ActivityMainTvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_tv is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINELAND: {
          if ("layout/activity_mine_land_0".equals(tag)) {
            return new ActivityMineLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_land is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSGCENTER: {
          if ("layout/activity_msg_center_0".equals(tag)) {
            return new ActivityMsgCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPCVIEWNEW: {
          if ("layout/activity_pc_view_new_0".equals(tag)) {
            return new ActivityPcViewNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pc_view_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERLAND: {
          if ("layout/activity_register_land_0".equals(tag)) {
            return new ActivityRegisterLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_land is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOLOAD: {
          if ("layout/activity_toload_0".equals(tag)) {
            return new ActivityToloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_toload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPUPCENTER: {
          if ("layout/activity_topup_center_0".equals(tag)) {
            return new ActivityTopupCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topup_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATENAME: {
          if ("layout/activity_update_name_0".equals(tag)) {
            return new ActivityUpdateNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYURLWEB: {
          if ("layout/activity_url_web_0".equals(tag)) {
            return new ActivityUrlWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_url_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSAGERECORD: {
          if ("layout/activity_usage_record_0".equals(tag)) {
            return new ActivityUsageRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_usage_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        // The fragment and list-item layouts follow the same tag rule as the activity layouts
        // above; all of them are checked against their "_0" variant only.
        case  LAYOUT_FRAGMENTHOME4060: {
          if ("layout/fragment_home_4060_0".equals(tag)) {
            return new FragmentHome4060BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_4060 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEA5000: {
          if ("layout/fragment_home_a5000_0".equals(tag)) {
            return new FragmentHomeA5000BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_a5000 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFREE: {
          if ("layout/fragment_home_free_0".equals(tag)) {
            return new FragmentHomeFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_free is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTALLCATEG: {
          if ("layout/layout_all_categ_0".equals(tag)) {
            return new LayoutAllCategBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_all_categ is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCATEGFRAGMENT: {
          if ("layout/layout_categ_fragment_0".equals(tag)) {
            return new LayoutCategFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_categ_fragment is invalid. Received: " + tag);
        }
        // The categ item and list item layouts are also checked through this same single-view
        // path.
        case  LAYOUT_LAYOUTCATEGITEM: {
          if ("layout/layout_categ_item_0".equals(tag)) {
            return new LayoutCategItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_categ_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHOMEGAME: {
          if ("layout/list_item_home_game_0".equals(tag)) {
            return new ListItemHomeGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_home_game is invalid. Received: " + tag);
        }
        // Local constant 27 is the highest value in INTERNAL_LAYOUT_ID_LOOKUP, so this is the
        // final case the switch can reach.
        case  LAYOUT_VIEWIMPENDING: {
          if ("layout/view_impending_0".equals(tag)) {
            return new ViewImpendingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_impending is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from this module's table.
    return null;
  }

  /**
   * Multi-view variant: no layout here has a case for it, so it returns null for every input, yet
   * it still throws when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard keeps the views[0] read below from failing on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view method, so an unknown layout id again gives 0 and a null
    // result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag such as "layout/activity_main_0" to R.layout.activity_main; a null tag or a
   * tag not in the table gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Touching sKeys here is what triggers InnerLayoutIdLookup's static block to fill the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null map result would throw NullPointerException, so a miss is turned into 0
    // explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the BR name for an id, for example 1 gives "viewModel"; any id other than 0, 1 or 2
   * gets null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, with each of the six mappers newly constructed; the initial
   * capacity of 6 equals the number of entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The base adapters mapper comes first, followed by the mappers of the other library modules
    // in a fixed order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static table is built only when convertBrIdToString first uses it, not when
   * DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 equals the number of ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Entries mirror the constants in BR; ids 1 and 2 have names that differ only in letter
      // case, so a lookup by name must match the case exactly.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "viewmodel");
    }
  }

  /**
   * Holder class for the tag-to-layout-id map used by getLayoutId, filled the first time that
   * method reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys must repeat exactly the tag literals checked in getDataBinder, so that a tag
     * resolved here is also one that getDataBinder accepts for the same layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Each key is the layout name prefixed with "layout/" and suffixed with "_0", the same form
      // that getDataBinder compares against.
      sKeys.put("layout/activity_acti_code_0", com.brivofen.tuleyou.R.layout.activity_acti_code);
      sKeys.put("layout/activity_details_0", com.brivofen.tuleyou.R.layout.activity_details);
      sKeys.put("layout/activity_device_infor_0", com.brivofen.tuleyou.R.layout.activity_device_infor);
      sKeys.put("layout/activity_forget_password_0", com.brivofen.tuleyou.R.layout.activity_forget_password);
      sKeys.put("layout/activity_hmmain_0", com.brivofen.tuleyou.R.layout.activity_hmmain);
      sKeys.put("layout/activity_home_land_0", com.brivofen.tuleyou.R.layout.activity_home_land);
      sKeys.put("layout/activity_login_land_0", com.brivofen.tuleyou.R.layout.activity_login_land);
      sKeys.put("layout/activity_main_0", com.brivofen.tuleyou.R.layout.activity_main);
      sKeys.put("layout/activity_main_tv_0", com.brivofen.tuleyou.R.layout.activity_main_tv);
      sKeys.put("layout/activity_mine_land_0", com.brivofen.tuleyou.R.layout.activity_mine_land);
      sKeys.put("layout/activity_msg_center_0", com.brivofen.tuleyou.R.layout.activity_msg_center);
      sKeys.put("layout/activity_pc_view_new_0", com.brivofen.tuleyou.R.layout.activity_pc_view_new);
      sKeys.put("layout/activity_register_land_0", com.brivofen.tuleyou.R.layout.activity_register_land);
      sKeys.put("layout/activity_toload_0", com.brivofen.tuleyou.R.layout.activity_toload);
      sKeys.put("layout/activity_topup_center_0", com.brivofen.tuleyou.R.layout.activity_topup_center);
      sKeys.put("layout/activity_update_name_0", com.brivofen.tuleyou.R.layout.activity_update_name);
      sKeys.put("layout/activity_url_web_0", com.brivofen.tuleyou.R.layout.activity_url_web);
      sKeys.put("layout/activity_usage_record_0", com.brivofen.tuleyou.R.layout.activity_usage_record);
      sKeys.put("layout/activity_user_info_0", com.brivofen.tuleyou.R.layout.activity_user_info);
      sKeys.put("layout/fragment_home_4060_0", com.brivofen.tuleyou.R.layout.fragment_home_4060);
      sKeys.put("layout/fragment_home_a5000_0", com.brivofen.tuleyou.R.layout.fragment_home_a5000);
      sKeys.put("layout/fragment_home_free_0", com.brivofen.tuleyou.R.layout.fragment_home_free);
      sKeys.put("layout/layout_all_categ_0", com.brivofen.tuleyou.R.layout.layout_all_categ);
      sKeys.put("layout/layout_categ_fragment_0", com.brivofen.tuleyou.R.layout.layout_categ_fragment);
      sKeys.put("layout/layout_categ_item_0", com.brivofen.tuleyou.R.layout.layout_categ_item);
      sKeys.put("layout/list_item_home_game_0", com.brivofen.tuleyou.R.layout.list_item_home_game);
      // This is the last of the 27 entries; it covers the same layouts as
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_impending_0", com.brivofen.tuleyou.R.layout.view_impending);
    }
  }
}
