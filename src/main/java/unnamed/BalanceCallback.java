/*
 * Writes the loaded balance, with a currency suffix, and the point count into the account
 * fragment's two text views.
 */
package unnamed;

class BalanceCallback implements PaymentCalculator.PaymentCalculatorListener{
	final AccountFragment fragment;

	BalanceCallback(AccountFragment f){
		this.fragment=f;
	}

	@Override
	public void onPaymentLoaded(Long balance, Long revenue, Long stock) {
		fragment.balanceText.setText(balance + "元");
		fragment.stockText.setText(String.valueOf(stock));
	}
}
