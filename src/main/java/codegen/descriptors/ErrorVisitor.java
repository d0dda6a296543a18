/*
 * Receives issues found during processing, split into errors and warnings.
 */
package codegen.descriptors;

import codegen.issues.Issue;

public interface ErrorVisitor<T> {
    void onError(Issue error);

    void onWarning(Issue warning);
}
