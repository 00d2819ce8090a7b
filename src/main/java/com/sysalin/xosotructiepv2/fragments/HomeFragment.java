/*
 * Builds a home screen of two grids of menu tiles, using a layout cached as JSON in preferences or
 * a fixed built-in menu when no usable layout exists. onAttach keeps the context and requires the
 * host to implement the listener. onCreateView finds the views, then BindData fills one item list
 * per grid, wraps each list in an adapter that reports taps back to this fragment, and sizes the
 * grids. A tap goes from the adapter to onHomeMenuItemSelect and on to the host activity, so
 * BindData and tap handling depend on state set in onAttach.
 */
package com.sysalin.xosotructiepv2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.GridViewCustomAdapter;
import com.sysalin.xosotructiepv2.objects.HomeFunction;
import com.sysalin.xosotructiepv2.objects.HomeMenuItem;
import com.sysalin.xosotructiepv2.objects.XSHomeData;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements GridViewCustomAdapter.OnHomeMenuItemSelectListener {

    /**
     * Items for the upper grid, filled from "TOP" entries or from the built-in fallback.
     */
    List<HomeMenuItem> l_HomeMenuItem;
    /**
     * Items for the lower grid, filled from "BOTTOM" entries; if this list ends up empty, the
     * divider above the grid is hidden.
     */
    List<HomeMenuItem> l_HomeMenuItem2;
    GridView gridContent;
    GridView gridContent2;
    GridViewCustomAdapter m_GridViewCustomAdapter;
    GridViewCustomAdapter m_GridViewCustomAdapter2;
    /**
     * Starts as a new object so BindData has a value to inspect when nothing is cached; it is
     * replaced when cached JSON is parsed.
     */
    XSHomeData m_XSHomeData = new XSHomeData();
    /**
     * Set in onAttach and used for preference access and for both adapters.
     */
    Context m_Context;

    private OnFragmentInteractionListener mListener;

    private View lineMiddle;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();

        return fragment;
    }

    public HomeFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewRoot = inflater.inflate(R.layout.fragment_home, container, false);

        // InitComponets has to run first, because BindData sets adapters on the grids and the
        // divider it finds.
        InitComponets(viewRoot);
        BindData();
        return viewRoot;
    }

    /**
     * Looks up both grids and the divider line between them; the fields stay null if the layout
     * lacks these ids.
     */
    protected void InitComponets(View viewRoot) {
        gridContent = (GridView) viewRoot.findViewById(R.id.gridContent);
        gridContent2 = (GridView) viewRoot.findViewById(R.id.gridContent2);
        lineMiddle = viewRoot.findViewById(R.id.lineMiddle);
    }

    /**
     * Rebuilds both item lists from scratch on each call, so a new view never shows items left
     * over from an earlier one.
     */
    protected void BindData() {
        l_HomeMenuItem = new ArrayList<HomeMenuItem>();
        l_HomeMenuItem2 = new ArrayList<HomeMenuItem>();


        // Reads the cached layout through m_Context, which onAttach has already set by the time
        // onCreateView runs.
        String homeDataJSON = PreferenceUtility.getHomeData(m_Context);

        // An empty string means nothing is cached, so the default m_XSHomeData is kept.
        if (homeDataJSON.length() > 0) {
            // TypeToken gives the target type for Gson; because XSHomeData is not generic, this is
            // the same as passing the class.
            Type collectionType = new TypeToken<XSHomeData>() {
            }.getType();
            m_XSHomeData = new Gson().fromJson(homeDataJSON, collectionType);

        }

        // The server layout is used only if it has entries and the first entry carries a segment.
        // For example, if the first entry's segment is null, the whole list is skipped in favour
        // of the defaults, even when later entries have segments.
        if (m_XSHomeData.getHomeFunctions().size() > 0 && m_XSHomeData.getHomeFunctions().get(0).getSegment() != null) {
            for (int i = 0; i < m_XSHomeData.getHomeFunctions().size(); i++) {
                HomeFunction m_HomeFunction = m_XSHomeData.getHomeFunctions().get(i);
                // Only entries with visibility above 0 become tiles, so 0 or a negative value
                // hides a function.
                if (m_HomeFunction.getVisibility() > 0) {

                    int iconID;
                    String code;

                    // Map the server function code to the menu code and icon; unknown codes fall back to results
                    switch (m_HomeFunction.getFunctionCode()) {
                        case "KETQUA":
                        default:
                            iconID = R.drawable.ic_ketqua;
                            code = "KQ";
                            break;
                        case "HOMNAY":
                            iconID = R.drawable.ic_homnay;
                            code = "HN";
                            break;
                        case "KQDAI":
                            iconID = R.drawable.ic_ketquadai;
                            code = "DAI";
                            break;
                        case "TUONGTHUAT":
                            iconID = R.drawable.ic_tuongthuat;
                            code = "TT";
                            break;
                        case "THONGKE":
                            iconID = R.drawable.ic_thongke;
                            code = "TK";
                            break;
                        case "QUAYTHU":
                            iconID = R.drawable.ic_quaythu;
                            code = "QT";
                            break;
                        case "THAMKHAO":
                            iconID = R.drawable.ic_thamkhao;
                            code = "TKH";
                            break;
                        case "CAU":
                            iconID = R.drawable.ic_thongkecau;
                            code = "CAU";
                            // For CAU, the description is also saved as a note in preferences.
                            // When the description is null, nothing is written and any earlier
                            // note is kept.
                            if(m_HomeFunction.getFunctionDesc() != null) {
                                PreferenceUtility.setCauNote(m_Context,m_HomeFunction.getFunctionDesc());
                            }
                            break;
                        case "LOGAN":
                            iconID = R.drawable.ic_logan;
                            code = "GAN";
                            break;
                        case "LOKET":
                            iconID = R.drawable.ic_loket;
                            code = "KET";
                            break;
                        case "SOMO":
                            iconID = R.drawable.ic_somo;
                            code = "SOMO";
                            break;
                        case "NGUHANH":
                            iconID = R.drawable.ic_nguhanh;
                            code = "NH";
                            break;
                        case "TRACUU":
                            iconID = R.drawable.ic_tracuu;
                            code = "TC";
                            break;
                        case "PHANTICH":
                            iconID = R.drawable.ic_phantich;
                            code = "PT";
                            break;
                        case "VIETLOTT":
                            iconID = R.drawable.ic_vietlott;
                            code = "VLOTT";
                            break;
                        case "TKMEGA":
                            iconID = R.drawable.ic_tk_mega;
                            code = "TKMEGA";
                            break;
                        case "TKKENO":
                            iconID = R.drawable.ic_tk_keno;
                            code = "TKKENO";
                            break;
                    }

                    // The segment decides the grid. Calling equals on the constant also handles a
                    // null segment, and an entry whose segment is neither value is visible but
                    // gets no tile.
                    if("TOP".equals(m_HomeFunction.getSegment())) {
                        // The first constructor argument is 1 for every tile built here and in the
                        // fallback.
                        l_HomeMenuItem.add(new HomeMenuItem(1, code
                                , m_HomeFunction.getFunctionName()
                                , iconID));
                    } else if("BOTTOM".equals(m_HomeFunction.getSegment())) {
                        l_HomeMenuItem2.add(new HomeMenuItem(1, code
                                , m_HomeFunction.getFunctionName()
                                , iconID));
                    }
                }
            }
        } else {
            //Default
            l_HomeMenuItem.add(new HomeMenuItem(1, "KQ", getString(R.string.home_menu_ketqua), R.drawable.ic_ketqua));
            // Fallback menu: fourteen tiles in the upper grid, starting with KQ on the line above.
            // They use the same codes and icons as the switch, with names taken from string
            // resources.
            l_HomeMenuItem.add(new HomeMenuItem(1, "HN", getString(R.string.home_menu_homnay), R.drawable.ic_homnay));
            l_HomeMenuItem.add(new HomeMenuItem(1, "DAI", getString(R.string.home_menu_ketquadai), R.drawable.ic_ketquadai));
            l_HomeMenuItem.add(new HomeMenuItem(1, "TT", getString(R.string.home_menu_tuongthuat), R.drawable.ic_tuongthuat));
            l_HomeMenuItem.add(new HomeMenuItem(1, "TK", getString(R.string.home_menu_thongke), R.drawable.ic_thongke));
            l_HomeMenuItem.add(new HomeMenuItem(1, "QT", getString(R.string.home_menu_quaythu), R.drawable.ic_quaythu));
            l_HomeMenuItem.add(new HomeMenuItem(1, "TKH", getString(R.string.home_menu_thamkhao), R.drawable.ic_thamkhao));
            l_HomeMenuItem.add(new HomeMenuItem(1, "CAU", getString(R.string.home_menu_thongkecau), R.drawable.ic_thongkecau));
            l_HomeMenuItem.add(new HomeMenuItem(1, "GAN", getString(R.string.home_menu_logan), R.drawable.ic_logan));
            l_HomeMenuItem.add(new HomeMenuItem(1, "KET", getString(R.string.home_menu_loket), R.drawable.ic_loket));
            l_HomeMenuItem.add(new HomeMenuItem(1, "SOMO", getString(R.string.home_menu_somo), R.drawable.ic_somo));
            l_HomeMenuItem.add(new HomeMenuItem(1, "NH", getString(R.string.home_menu_nguhanh), R.drawable.ic_nguhanh));
            l_HomeMenuItem.add(new HomeMenuItem(1, "TC", getString(R.string.home_menu_tracuu), R.drawable.ic_tracuu));
            l_HomeMenuItem.add(new HomeMenuItem(1, "PT", getString(R.string.home_menu_phantich), R.drawable.ic_phantich));

            // The fallback lower grid holds three tiles, so the divider stays visible in this
            // case.
            l_HomeMenuItem2.add(new HomeMenuItem(1, "VLOTT", getString(R.string.home_menu_vietlott), R.drawable.ic_vietlott));
            l_HomeMenuItem2.add(new HomeMenuItem(1, "TKKENO", getString(R.string.home_menu_tk_keno), R.drawable.ic_tk_keno));
            l_HomeMenuItem2.add(new HomeMenuItem(1, "TKMEGA", getString(R.string.home_menu_tk_mega), R.drawable.ic_tk_mega));
        }


        // Passing this as the listener sends taps from both grids to onHomeMenuItemSelect.
        m_GridViewCustomAdapter = new GridViewCustomAdapter(m_Context, l_HomeMenuItem, this);

        gridContent.setAdapter(m_GridViewCustomAdapter);
        // The helper is called after setAdapter, so the grid already holds its items when it runs;
        // the second grid gets the same value 3.
        UIViewHelper.setGridViewHeightBasedOnChildren(gridContent, 3);

        m_GridViewCustomAdapter2 = new GridViewCustomAdapter(m_Context, l_HomeMenuItem2, this);

        gridContent2.setAdapter(m_GridViewCustomAdapter2);

        // Hides the divider when the lower grid is empty, for example when every visible server
        // entry is "TOP".
        if(l_HomeMenuItem2.size() == 0) {
            lineMiddle.setVisibility(View.GONE);
        }
        UIViewHelper.setGridViewHeightBasedOnChildren(gridContent2, 3);

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the context before the listener check, so m_Context is set even though the check
        // may throw.
        m_Context = context;
        // Fails at attach time, not at the first tap, when the host does not implement the
        // listener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment no longer points at the activity after
        // detaching.
        mListener = null;
    }

    @Override
    public void onHomeMenuItemSelect(HomeMenuItem m_HomeMenuItem) {
        // Forwards the tapped item unchanged. mListener is non-null only between onAttach and
        // onDetach.
        mListener.onFragmentInteraction(m_HomeMenuItem);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the item whose tile was tapped in either grid, carrying its menu code, name and
         * icon.
         */
        void onFragmentInteraction(HomeMenuItem homeMenuItem);
    }

}
