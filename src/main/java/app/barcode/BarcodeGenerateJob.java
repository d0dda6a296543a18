/*
 * Coroutine body that encodes a string as a barcode with ZXing, draws it into a black-and-white
 * bitmap and stores that bitmap in the controller's Compose state. create copies the captured
 * arguments into a new job, and invoke runs that copy's invokeSuspend, which does all the work
 * without suspending. Encoder failures surface as IllegalArgumentException and leave the state
 * unchanged.
 */
package app.barcode;

import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.talvelin.app.framework.services.BarcodeGeneratorController$generate$1", f = "BarcodeGeneratorController.kt", l = {}, m = "invokeSuspend")
public final class BarcodeGenerateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScopedState controller;
    public final String contents;
    public final BarcodeFormat $format;
    public final int width;
    public final int height;

    public BarcodeGenerateJob(ScopedState controller, String contents, BarcodeFormat format, int width,
            int height, Continuation<? super BarcodeGenerateJob> continuation) {
        // Arity 2 matches Function2, since invoke takes a scope and a continuation.
        super(2, (Continuation) continuation);
        this.controller = controller;
        this.contents = contents;
        this.$format = format;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a new job from the same captured arguments; the value passed in is not used.
        return (Continuation<Unit>) (Continuation) new BarcodeGenerateJob(controller, contents, $format, width, height,
                (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BarcodeGenerateJob) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure, before any encoding starts.
        ResultKt.throwOnFailure(result);
        MutableState bitmapState = controller.getState();
        MultiFormatWriter writer = new MultiFormatWriter();
        EnumMap<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 0 asks the encoder to add no quiet zone around the code.
        hints.put(EncodeHintType.MARGIN, Integer.valueOf(0));
        BitMatrix matrix;
        try {
            matrix = writer.encode(contents, $format, width, height, hints);
        } catch (WriterException e) {
            // Java must catch the checked exception; it goes on as Kotlin code would throw it.
            throw new IllegalArgumentException(e);
        }
        // The bitmap size comes from the matrix, which need not equal the requested width and
        // height.
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        // One int per module in row-major order, so a 200 by 100 matrix needs 20,000 entries.
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            int offset = y * matrixWidth;
            for (int x = 0; x < matrixWidth; x++) {
                // Set modules are drawn black, the rest white.
                pixels[offset + x] = matrix.get(x, y) ? -16777216 : -1;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        // The stride equals matrixWidth because the rows are packed with no padding.
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        // This line is reached only after a successful encode, so an error leaves the previous
        // bitmap in place.
        bitmapState.setValue(bitmap);
        return Unit.INSTANCE;
    }
}
