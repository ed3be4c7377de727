/*
 * Combines a pager that cannot be swiped with a bottom navigation bar, both inflated from one
 * layout into this auto-layout linear container. Construction inflates the layout, looks up both
 * views, styles the bar from XML attributes and then adds a page listener. Because swiping is off,
 * pages change only through code, and the listener keeps the bar's checked item in step with the
 * current page.
 */
package com.dortania.widget.bottomNavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.dortania.widget.source.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import weight.ttpc.com.weight.R;

public class CustomTabHomeView extends AutoLinearLayout {

    public BottomNavigationView bottomNavigation;
    private CustomViewPage viewPager;
    private SparseArray<Fragment> fragmentArray = new SparseArray<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<Object> tabList = new ArrayList<>();
    /**
     * When non-zero, page positions at or after this index map to the menu item one further on, so
     * one menu item has no page of its own; 0 means pages and items match one to one.
     */
    private int skipIndex;
    private Context context;

    public CustomTabHomeView(Context context) {
        this(context, null);
    }

    public CustomTabHomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initViews runs, because inflation and attribute reading both use this
        // field.
        this.context = context;
        initViews(attrs);
    }

    private void initAttributes(AttributeSet attributeSet) {
        int menuId = 0;
        // Fallback text styles for unselected and selected labels, used when the layout gives none
        // or no attributes are passed.
        int normalTextId = R.style.bottom_normal_text;
        int selectedTextId = R.style.bottom_selected_text;

        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTabHomeView);

            menuId = typedArray.getResourceId(R.styleable.CustomTabHomeView_bottomMenu, 0);
            normalTextId = typedArray.getResourceId(R.styleable.CustomTabHomeView_bottomNormlaText, normalTextId);
            selectedTextId = typedArray.getResourceId(R.styleable.CustomTabHomeView_bottomSelectText, selectedTextId);

            typedArray.recycle();
        }

        // The layout should set bottomMenu; with no attributes or no such attribute, menuId stays 0 and no menu is inflated.
        if (menuId != 0) {
            bottomNavigation.inflateMenu(menuId);
        }
        bottomNavigation.setClipChildren(false);
        bottomNavigation.setItemTextAppearanceInactive(normalTextId);
        bottomNavigation.setItemTextAppearanceActive(selectedTextId);
        // 1: labels always shown
        bottomNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // A null tint list makes the bar draw icons in their own colors instead of tinting them by
        // selection state.
        bottomNavigation.setItemIconTintList(null);
        bottomNavigation.setItemHorizontalTranslationEnabled(false);
    }

    private void initViews(AttributeSet attributeSet) {

        // Inflating into this view must come before the lookups below, and those must come before
        // init, since initAttributes works on bottomNavigation.
        LayoutInflater.from(context).inflate(R.layout.widget_custom_tabhome, this, true);

        viewPager = findViewById(R.id.widget_tabhome_vp);
        bottomNavigation = findViewById(R.id.widget_tabhome_bnv);

        init(attributeSet);
    }

    private void init(AttributeSet attributeSet) {
        initAttributes(attributeSet);
        setupViewPager();
    }

    private void setupViewPager() {
        // With swiping off the custom pager ignores touch, so only code can change the page.
        viewPager.setSlide(false);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (bottomNavigation != null) {
                    int index;
                    // Example with skipIndex 2: pages 0 and 1 check items 0 and 1, and page 2
                    // checks item 3, leaving item 2 without a page.
                    if (skipIndex != 0 && position >= skipIndex)
                        index = position + 1;
                    else index = position;
                    bottomNavigation.getMenu().getItem(index).setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

}
