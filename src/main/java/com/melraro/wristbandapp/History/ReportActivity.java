/*
 * Hosts the report as a wizard: a ViewPager of pages from ReportWizardModel, a step strip, and
 * next, previous and reset buttons. Changes flow from the model through WizardModelListener
 * callbacks. A new page sequence updates currentPages, the strip count and the adapter's cut-off
 * page, while data changes on required pages refresh the adapter only when the cut-off moves.
 * Model state is saved and restored under the "model" key, and the listener is registered in
 * onCreate and removed in onDestroy.
 */
package com.melraro.wristbandapp.History;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.Button;

import com.melraro.wristbandapp.History.wizard.model.Page;
import com.melraro.wristbandapp.History.wizard.model.WizardModel;
import com.melraro.wristbandapp.History.wizard.model.WizardModelListener;
import com.melraro.wristbandapp.History.wizard.ui.PageCallbacks;
import com.melraro.wristbandapp.History.wizard.ui.StepPagerStrip;
import com.melraro.wristbandapp.R;

import java.util.List;

public class ReportActivity extends FragmentActivity implements WizardModelListener, PageCallbacks {
    ViewPager pager;
    ReportPagerAdapter pagerAdapter;

    private WizardModel wizardModel = new ReportWizardModel(this);
    private Button nextButton;
    private Button previousButton;
    List currentPages;
    StepPagerStrip pageStrip;
    boolean pendingSelection;

    /**
     * Sets the adapter's cut-off to the current page count and reports whether it moved: going
     * from 3 to 4 pages returns true once, then false on the next call. currentPages must already
     * be set.
     */
    private boolean updateCutOffPage() {
        int cutoff = currentPages.size();

        boolean pageCutOffChanged;
        if (pagerAdapter.getCutOffPage() != cutoff) {
            pagerAdapter.setCutOffPage(cutoff);
            pageCutOffChanged = true;
        } else {
            pageCutOffChanged = false;
        }

        return pageCutOffChanged;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_report);

        if (savedInstanceState != null) {
            wizardModel.load(savedInstanceState.getBundle("model"));
        }
        wizardModel.registerListener(this);


        findViewById(R.id.fragment_resetButton).setOnClickListener(new FinishClickListener(this));

        pagerAdapter = new ReportPagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        pageStrip = (StepPagerStrip) findViewById(R.id.strip);
        pageStrip.setOnPageSelectedListener(new PageStripSelectionListener(this));
        nextButton = (Button) findViewById(R.id.next_button);
        previousButton = (Button) findViewById(R.id.prev_button);

        pager.setOnPageChangeListener(new PageChangeListener(this));
        previousButton.setOnClickListener(new PreviousPageClickListener(this));
        nextButton.setOnClickListener(new NextPageClickListener(this));




        // Must run last, because it reads the model's page sequence and needs pagerAdapter and
        // pageStrip, which are only assigned above.
        onPageTreeChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wizardModel.unregisterListener(this);
    }

    @Override
    public Page onGetPage(String key) {
        return wizardModel.findByKey(key);
    }

    @Override
    public void onPageDataChanged(Page page) {
        // Only required pages can change the cut-off, and the adapter is refreshed only when the
        // cut-off actually changed.
        if (page.isRequired()) {
            if (updateCutOffPage()) {
                // Cut off point has changed
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPageTreeChanged() {
        currentPages = wizardModel.getCurrentPageSequence();
        // The return value is ignored because the adapter is refreshed anyway below.
        updateCutOffPage();
        pageStrip.setPageCount(currentPages.size());
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back.
        outState.putBundle("model", wizardModel.save());
    }
}
