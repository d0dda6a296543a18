/*
 * Installs a composable as an activity's content. If the first child of the content frame is
 * already a ComposeView, only its content is replaced. Otherwise a new ComposeView is built, the
 * activity becomes the decor view's owner wherever none is set, and the view is set as the content
 * view.
 */
package activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.d2_2;
import androidx.lifecycle.e2_2;

import composable.ComposableLambda;

import owners.ViewTreeStateOwner;

public final class ActivityContent {
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
     */
    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

    public static void setComposeContent(ComponentActivity activity, ComposableLambda composableLambda) {
        View childAt = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);

        // The reuse path returns early, so the owner checks and setContentView below run only when
        // a new view is created.
        if (childAt instanceof ComposeView) {
            ComposeView composeView = (ComposeView) childAt;

            composeView.setParentCompositionContext(null);
            composeView.setContent(composableLambda);
            return;
        }

        ComposeView composeView = new ComposeView(activity, null, 6);

        composeView.setParentCompositionContext(null);
        composeView.setContent(composableLambda);

        View decorView = activity.getWindow().getDecorView();

        // Attach the activity as owner to the decor view where none is set yet
        if (d2_2.a(decorView) == null) {
            d2_2.b(decorView, activity);
        }
        if (e2_2.a(decorView) == null) {
            e2_2.b(decorView, activity);
        }
        if (ViewTreeStateOwner.get(decorView) == null) {
            ViewTreeStateOwner.set(decorView, activity);
        }
        // The owners are registered on the decor view before this call attaches the new view
        // beneath it.
        activity.setContentView(composeView, WRAP_CONTENT_PARAMS);
    }
}
