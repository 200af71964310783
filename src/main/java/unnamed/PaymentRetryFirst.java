/*
 * Task that PaymentQueryCallback posts two seconds after a failed query; it calls reportPaySuccess
 * on the callback's view.
 */
package unnamed;

class PaymentRetryFirst implements Runnable {

    final PaymentQueryCallback owner;

    PaymentRetryFirst(PaymentQueryCallback paymentQueryCallback) {
        owner = paymentQueryCallback;
    }

    @Override
    public void run() {
        owner.view.reportPaySuccess();
    }

}
