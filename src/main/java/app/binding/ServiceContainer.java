/*
 * Groups either dependency providers or screen views under eleven Object fields, depending on
 * which constructor runs. The first constructor keeps the app component, context, string and
 * config unchanged and wraps the context and config with InstanceProvider.create. It passes
 * several providers through SingletonProvider.wrap, then combines them with providers taken from
 * the app component into a ServiceFactory. The second constructor only stores eleven views.
 */
package app.binding;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlazo.photocutpaste.mlutil.GraphicOverlay;

import config.RequestConfig;

import inject.SwitchingProvider;
import inject.SingletonProvider;
import inject.InstanceProvider;
import inject.ServiceFactory;
import inject.ValueProvider;
import inject.AppComponent;

import defaults.Defaults;

import util.IntListUtils;

public final class ServiceContainer {
    public final Object adLayout;
    public final Object backButton;
    public final Object captionText;
    public final Object closeButton;
    public final Object containerLayout;
    public final Object imageView;
    public final Object overlayView;
    public final Object rootLayout;
    public final Object saveButton;
    public final Object sideMenuHolder;
    public final Object titleText;

    public ServiceContainer(AppComponent appComponent, Context context, String str, RequestConfig requestConfig) {
        // In this constructor titleText refers to the container itself.
        this.titleText = this;
        this.containerLayout = appComponent;
        this.rootLayout = context;
        this.adLayout = requestConfig;
        this.sideMenuHolder = str;
        this.captionText = InstanceProvider.create(context);
        this.backButton = InstanceProvider.create(requestConfig);
        ValueProvider provider = appComponent.baseProvider;
        // Built from the app component's baseProvider, so the app component must be fully set up
        // before this constructor runs.
        this.saveButton = SingletonProvider.wrap(new SwitchingProvider(3, provider));
        this.closeButton = SingletonProvider.wrap(Defaults.PROVIDER);
        this.overlayView = SingletonProvider.wrap(IntListUtils.SHARED_PROVIDER);
        // Built last because the factory takes captionText, backButton, saveButton, closeButton
        // and overlayView, which must already hold their providers. They are interleaved with the
        // app component's serviceProvider and instanceProvider in the argument list.
        this.imageView = SingletonProvider.wrap(new ServiceFactory((ValueProvider) this.captionText, appComponent.serviceProvider, (ValueProvider) this.backButton, appComponent.instanceProvider, (ValueProvider) this.saveButton, (ValueProvider) this.closeButton, (ValueProvider) this.overlayView));
    }

    /**
     * Stores each view in the field of the same name; nothing is derived or checked.
     */
    public ServiceContainer(RelativeLayout rootLayout, LinearLayout sideMenuHolder, TextView titleText, ImageButton backButton, LinearLayout containerLayout, ImageButton saveButton, GraphicOverlay overlayView, RelativeLayout adLayout, ImageView imageView, TextView captionText, ImageButton closeButton) {
        this.rootLayout = rootLayout;
        this.sideMenuHolder = sideMenuHolder;
        this.titleText = titleText;
        this.backButton = backButton;
        this.containerLayout = containerLayout;
        this.saveButton = saveButton;
        this.overlayView = overlayView;
        this.adLayout = adLayout;
        this.imageView = imageView;
        this.captionText = captionText;
        this.closeButton = closeButton;
    }
}
