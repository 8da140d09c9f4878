/*
 * Dialog fragment that shows a settlement total and period, given through setInfo, and closes only
 * through its OK button because outside touches do not cancel it.
 */
package com.talrivel.yly.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseDialogFragment;

public class SettlementDialog extends BaseDialogFragment {

	private String settlementTotal;
	private String settlementCycle;
	@Override
	protected int setStyle() {
		return 0;
	}

	@Override
	protected boolean setCanceledOnTouchOutside() {
		return false;
	}

	@Override
	protected int setContentView() {
		return R.layout.layout_dialog_settlement;
	}

	@Override
	protected void initComponent(View view, Bundle savedInstanceState) {
		TextView totalTv = ((TextView) view.findViewById(R.id.settlement_total));
		TextView cycleTv = ((TextView) view.findViewById(R.id.settlement_cycle));
		view.findViewById(R.id.settlement_ok).setOnClickListener(v->{
			cancel();
		});
		// The fields are read when the view is built, so setInfo has to come first; calling it
		// later does not change the text already shown.
		totalTv.setText(settlementTotal);
		cycleTv.setText(settlementCycle);
	}
	
	/**
	 * 设置弹框内容
	 * @param total 结算总额
	 * @param cycle 结算周期
	 */
	public void setInfo(String total, String cycle) {
		this.settlementTotal = total;
		this.settlementCycle = cycle;
	}

}
