/*
 * Resolves an inflated view and its layout resource id to the matching binding class for the
 * data-binding library. getDataBinder first maps the layout id through layoutIds to a case number
 * from 1 to 22. It then checks the view's tag against the one tag string that layout accepts, and
 * it builds the binding only on a match. A layout id that is not in the table gives null.
 * getLayoutId goes the other way, from tag string to layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns binding variable ids into names through InnerBrLookup. layoutIds, the
 * switch and InnerLayoutIdLookup must list the same 22 layouts with the same spellings to stay
 * consistent.
 */
package com.obmeria.qr;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AboutBinding;
import app.binding.AppInfoBinding;
import app.binding.ContentItemBinding;
import app.binding.CreateFormBinding;
import app.binding.CreateOrScanBinding;
import app.binding.CreateResultBinding;
import app.binding.DialogBinding;
import app.binding.EditContactBinding;
import app.binding.EncryptedBinding;
import app.binding.HistoryItemBinding;
import app.binding.HomeBinding;
import app.binding.IconNameBinding;
import app.binding.InputBinding;
import app.binding.LabelGroupBinding;
import app.binding.MainNavBinding;
import app.binding.MoreOptionsBinding;
import app.binding.NativeAdBinding;
import app.binding.PrivacyPolicyBinding;
import app.binding.RecordListBinding;
import app.binding.ScanResultBinding;
import app.binding.ToolbarBinding;
import app.binding.WebViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, because every lookup table is static and filled once when its class is
 * loaded, so one instance can serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by R.layout id, with the case number used by the switch in getDataBinder as the value.
     * SparseIntArray.get returns 0 for an absent key, so a layout missing from here is treated as
     * not handled.
     */
    public static final SparseIntArray layoutIds;

    static {
        // A capacity of 22 equals the number of entries put below, so the array does not grow
        // while this block runs.
        SparseIntArray ids = new SparseIntArray(22);
        layoutIds = ids;
        // Layouts are listed in name order and numbered in that order. Adding a layout means
        // adding an entry here, a matching case in the switch and its tag in InnerLayoutIdLookup.
        ids.put(R.layout.activity_about, 1);
        ids.put(R.layout.activity_create_or_scan_result, 2);
        ids.put(R.layout.activity_encrypted_scan_report, 3);
        ids.put(R.layout.activity_launch, 4);
        ids.put(R.layout.activity_main, 5);
        ids.put(R.layout.activity_more, 6);
        ids.put(R.layout.activity_web_view, 7);
        ids.put(R.layout.activity_webink, 8);
        ids.put(R.layout.ad_unified, 9);
        ids.put(R.layout.create_result, 10);
        ids.put(R.layout.dialog, 11);
        ids.put(R.layout.fragment_home, 12);
        ids.put(R.layout.fragment_mine, 13);
        ids.put(R.layout.fragment_scan_or_create_history_result, 14);
        ids.put(R.layout.input_content, 15);
        ids.put(R.layout.input_form, 16);
        ids.put(R.layout.item_fragment_history, 17);
        ids.put(R.layout.item_fragment_home, 18);
        ids.put(R.layout.item_more, 19);
        ids.put(R.layout.label_group, 20);
        ids.put(R.layout.scan_result, 21);
        ids.put(R.layout.toolbar, 22);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns a one-element list holding the data-binding library's base adapters mapper, so
        // the library consults that mapper as well as this one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // Translates the resource id to a case number. For example, R.layout.dialog gives 11,
        // while an id not in the table gives 0 and goes straight to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // A view with no tag cannot be matched to a layout, so it fails with a
            // RuntimeException instead of returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts one tag, the layout name prefixed with layout/ and suffixed with
            // _0, and throws IllegalArgumentException for any other tag. Worked example:
            // R.layout.dialog maps to 11, so a view tagged layout/dialog_0 yields a new
            // DialogBinding, while a view tagged layout/toolbar_0 throws.
            switch (localizedLayoutId) {
                case  1: {
                    // The binding class does not follow the layout name here: activity_about is
                    // bound with AppInfoBinding, while fragment_mine in case 13 gets AboutBinding.
                    if ("layout/activity_about_0".equals(tag)) {
                        return new AppInfoBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_create_or_scan_result_0".equals(tag)) {
                        return new CreateOrScanBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_create_or_scan_result is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_encrypted_scan_report_0".equals(tag)) {
                        return new EncryptedBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_encrypted_scan_report is invalid. Received: " + tag);
                }
                case  4: {
                    // activity_launch is bound with PrivacyPolicyBinding.
                    if ("layout/activity_launch_0".equals(tag)) {
                        return new PrivacyPolicyBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainNavBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/activity_more_0".equals(tag)) {
                        return new MoreOptionsBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_more is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/activity_web_view_0".equals(tag)) {
                        return new WebViewBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
                }
                case  8: {
                    // activity_webink is bound with CreateFormBinding.
                    if ("layout/activity_webink_0".equals(tag)) {
                        return new CreateFormBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_webink is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/ad_unified_0".equals(tag)) {
                        return new NativeAdBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for ad_unified is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/create_result_0".equals(tag)) {
                        return new CreateResultBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for create_result is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/dialog_0".equals(tag)) {
                        return new DialogBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new HomeBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/fragment_mine_0".equals(tag)) {
                        // fragment_mine is bound with AboutBinding, not the layout used by the
                        // about screen.
                        return new AboutBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/fragment_scan_or_create_history_result_0".equals(tag)) {
                        return new RecordListBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scan_or_create_history_result is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/input_content_0".equals(tag)) {
                        return new InputBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for input_content is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/input_form_0".equals(tag)) {
                        // input_form is bound with EditContactBinding, while input_content above
                        // gets InputBinding.
                        return new EditContactBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for input_form is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/item_fragment_history_0".equals(tag)) {
                        return new HistoryItemBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for item_fragment_history is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/item_fragment_home_0".equals(tag)) {
                        // item_fragment_home uses IconNameBinding, and item_more below uses
                        // ContentItemBinding.
                        return new IconNameBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for item_fragment_home is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/item_more_0".equals(tag)) {
                        return new ContentItemBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for item_more is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/label_group_0".equals(tag)) {
                        return new LabelGroupBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for label_group is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/scan_result_0".equals(tag)) {
                        return new ScanResultBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for scan_result is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/toolbar_0".equals(tag)) {
                        return new ToolbarBinding(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in layoutIds, because every known id either
        // returns a binding or throws above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] is read only when at
        // least one view exists.
        if (views == null || views.length == 0) {
            return null;
        }
        // For a known layout, only the first view's tag is checked, and only for presence. Every
        // path then ends in null, because no case here builds a binding from several root views.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String key) {
        // A null key returns 0 without a map lookup, which is the same result as an unknown tag.
        if (key == null) {
            return 0;
        }
        // Unboxes the stored layout id. For example, layout/toolbar_0 yields R.layout.toolbar, and
        // any tag not listed yields 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(key);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that is not registered in InnerBrLookup, so
        // callers receive null rather than an exception.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * The nested holder builds its table only when convertBrIdToString first touches it, following
     * the JVM's class-initialisation rules.
     */
    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(3);

        static {
            // Registers exactly three ids, so convertBrIdToString can name only these three.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.linkViewModel, "linkViewModel");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * Public, so other code can map a tag string to its layout id without an instance. Its keys
     * must match the tags tested in getDataBinder character for character.
     */
    public static class InnerLayoutIdLookup {
        /**
         * HashMap rounds a capacity of 22 up to 32 buckets. At the default load factor the resize
         * threshold is then 24, so all 22 entries fit without rehashing.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<>(22);

        static {
            sKeys.put("layout/activity_about_0", R.layout.activity_about);
            sKeys.put("layout/activity_create_or_scan_result_0", R.layout.activity_create_or_scan_result);
            sKeys.put("layout/activity_encrypted_scan_report_0", R.layout.activity_encrypted_scan_report);
            sKeys.put("layout/activity_launch_0", R.layout.activity_launch);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_more_0", R.layout.activity_more);
            sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
            sKeys.put("layout/activity_webink_0", R.layout.activity_webink);
            sKeys.put("layout/ad_unified_0", R.layout.ad_unified);
            sKeys.put("layout/create_result_0", R.layout.create_result);
            sKeys.put("layout/dialog_0", R.layout.dialog);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
            sKeys.put("layout/fragment_scan_or_create_history_result_0", R.layout.fragment_scan_or_create_history_result);
            sKeys.put("layout/input_content_0", R.layout.input_content);
            sKeys.put("layout/input_form_0", R.layout.input_form);
            sKeys.put("layout/item_fragment_history_0", R.layout.item_fragment_history);
            sKeys.put("layout/item_fragment_home_0", R.layout.item_fragment_home);
            sKeys.put("layout/item_more_0", R.layout.item_more);
            sKeys.put("layout/label_group_0", R.layout.label_group);
            sKeys.put("layout/scan_result_0", R.layout.scan_result);
            sKeys.put("layout/toolbar_0", R.layout.toolbar);
        }
    }
}
