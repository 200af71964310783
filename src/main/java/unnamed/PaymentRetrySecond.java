/*
 * Task that PaymentQueryCallback posts two seconds after a non-"OK" reply; it calls
 * reportPaySuccess on the callback's view.
 */
package unnamed;

class PaymentRetrySecond implements Runnable {

    final PaymentQueryCallback owner;

    PaymentRetrySecond(PaymentQueryCallback paymentQueryCallback) {
        owner = paymentQueryCallback;
    }

    @Override
    public void run() {
        owner.view.reportPaySuccess();
    }

}
