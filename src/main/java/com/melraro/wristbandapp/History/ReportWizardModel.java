/*
 * Builds the report wizard's page tree from two optional root pages: an InfoPage first and a
 * MonthPage second. Their titles come from string resources read through SplashActivity's
 * application context, not through the context passed to the constructor.
 */
package com.melraro.wristbandapp.History;

import android.content.Context;

import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.SplashActivity;
import com.melraro.wristbandapp.History.wizard.model.InfoPage;
import com.melraro.wristbandapp.History.wizard.model.MonthPage;
import com.melraro.wristbandapp.History.wizard.model.PageList;
import com.melraro.wristbandapp.History.wizard.model.WizardModel;

public class ReportWizardModel extends WizardModel {

	public ReportWizardModel(Context context) {
		super(context);
	}

	@Override
	protected PageList buildPageList() {
		// Runs from inside the WizardModel constructor. The order of the arguments sets the page
		// order.
		return new PageList(new InfoPage(this,
				SplashActivity.getAppContext()
						.getString(R.string.report_weekly_info)).setRequired(false),
				new MonthPage(
						this,
						SplashActivity.getAppContext()
								.getString(R.string.report_monthly_info)).setRequired(false)
				);
	}

}
