package app.preshow2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvelin.app.preshow.HorizontalCarouselRecyclerView;

import app.dispatch.CloseRunnable;

/**
 * A subclass of AdapterDataObserver that should be registered to a carousel's adapter and posts an update to the given carousel when a change happens
 */
public final class CarouselAdapterObserver extends RecyclerView.AdapterDataObserver {

    @NonNull
    public final HorizontalCarouselRecyclerView carousel;

    public CarouselAdapterObserver(@NonNull HorizontalCarouselRecyclerView carousel) {
        this.carousel = carousel;
    }

    @Override
    public void onChanged() {
        // Posting runs the update later from the view's message queue, not inside the observer
        // callback. Only onChanged is overridden, so range notifications trigger nothing.
        carousel.post(new CloseRunnable(3, carousel));
    }
}
