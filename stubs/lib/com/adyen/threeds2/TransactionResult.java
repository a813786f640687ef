// Stand-in of the Adyen 3DS2 SDK's TransactionResult (see ThreeDS2Service).
package com.adyen.threeds2;

public abstract class TransactionResult {
    public static final class Success extends TransactionResult {
        private final Transaction transaction;

        public Success(Transaction transaction) {
            this.transaction = transaction;
        }

        public Transaction getTransaction() {
            return transaction;
        }
    }

    public static final class Failure extends TransactionResult {
    }
}
