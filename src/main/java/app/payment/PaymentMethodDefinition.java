/*
 * Describes one payment method type: the form spec built from given metadata and arguments, and
 * which modes it supports depending on whether financial connections are available.
 */
package app.payment;

import afterpay.ui.FormArguments;

import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata;
import com.stripe.android.model.PaymentMethod;

import forms.FormSpec;

import java.util.Set;

public interface PaymentMethodDefinition {
    FormSpec createFormSpec(PaymentMethodMetadata metadata, FormArguments formArguments);

    Set<SupportedMode> getSupportedModes(boolean isFinancialConnectionsAvailable);

    PaymentMethod.Type getType();
}
