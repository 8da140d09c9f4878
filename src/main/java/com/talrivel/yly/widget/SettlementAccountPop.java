/*
 * Shows a pop-up that tells the user about a settlement period, with its period number and amount.
 * The only way out is an acknowledgement button, whose tap goes to a listener set by the caller.
 * onCreatePopupView keeps the inflated layout in groupView. bindEvent looks up the text views and
 * the button in groupView, and setPopContent fills the text views.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.oneapm.agent.android.ruem.callback.Callback;
import com.talrivel.yly.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 结算账单提示
 * 
 */
public class SettlementAccountPop extends BasePopupWindow implements View.OnClickListener{

	private TextView cycleNumTv,settlementPriceTv;
    private OnKnowClickListener listener;
    private View groupView;

    public SettlementAccountPop(Context context) {
        super(context);
        // Back press and outside touches are both switched off, so the popup closes only through
        // the caller's reaction to the button.
        setBackPressEnable(false);
        setDismissWhenTouchOuside(false);
        bindEvent();
    }

    private void bindEvent() {
        // Binding needs the inflated layout; while groupView is null, the fields stay null.
        if (groupView != null) {
        	cycleNumTv = ((TextView) groupView.findViewById(R.id.cycle_num));
        	settlementPriceTv = ((TextView) groupView.findViewById(R.id.settlement_price));
            groupView.findViewById(R.id.i_know).setOnClickListener(this);
        }
    }
    
    public void setPopContent(String cycle,String amount) {
    	// The period is wrapped in the 第…期结算 label, e.g. cycle "3" gives 第3期结算; the amount is
    	// shown unchanged.
    	cycleNumTv.setText("第"+cycle+"期结算");
    	settlementPriceTv.setText(amount);
    }




    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_settlement_account,null);
        return groupView;
    }


    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

	@Override
	public View getClickToDismissView() {
		return null;
	}
	
	public void setOnOnKnowClickListener(OnKnowClickListener listener){
        this.listener = listener;
    }


    public interface OnKnowClickListener{
        void onKnowClick();
    }


	@Override
	public void onClick(View v) {
		try {
			// Monitoring enter hook; any exception it throws is swallowed so the click still
			// reaches the listener.
			Callback.onClick_ENTER(v);
		} catch (Exception e) {}
		if(v.getId() == R.id.i_know){
            listener.onKnowClick();
        }
		Callback.onClick_EXIT();
	}

}
