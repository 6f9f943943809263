/*
 * Collects the modules an ActivityComponent needs and creates one on demand. The builder starts
 * from an AppComponent. The view-model and saved-state modules are set through chained calls that
 * return the same builder. build casts each stored Object to its module type, requires the
 * activity and scope modules, and constructs the component with fresh default modules.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import inject.ComponentModule;
import inject.DefaultModule;
import inject.ViewModelModule;
import inject.SavedStateModule;
import inject.Checks;
import inject.ActivityModule;
import inject.ActivityComponent;
import inject.AppComponent;
import inject.ActivityComponentBuilder;
import inject.ScopeModule;

public final class ComponentBuilder implements ActivityComponentBuilder {
    public final Object appComponent;
    public Object activityModule;
    public Object savedStateModule;
    public Object lifecycleModule;
    public Object scopeModule;


    public ComponentBuilder(LinearLayout linearLayout, AppCompatButton firstButton, ListView listView, AppCompatButton secondButton, RelativeLayout relativeLayout) {
        this.appComponent = linearLayout;
        this.lifecycleModule = firstButton;
        this.activityModule = listView;
        this.savedStateModule = secondButton;
        this.scopeModule = relativeLayout;
    }

    /**
     * Sets only appComponent; every module field stays null until something assigns it.
     */
    public ComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final ActivityComponentBuilder withViewModelModule(ViewModelModule viewModelModule) {
        this.lifecycleModule = viewModelModule;
        return this;
    }

    @Override
    public final ActivityComponentBuilder withSavedStateModule(SavedStateModule savedStateModule) {
        this.savedStateModule = savedStateModule;
        return this;
    }

    @Override
    public final ActivityComponent build() {
        // Only these two modules go through checkRequired. The view-model and saved-state modules
        // are passed on as they are, null if never set.
        Checks.checkRequired((ActivityModule) this.activityModule, ActivityModule.class);
        Checks.checkRequired((ScopeModule) this.scopeModule, ScopeModule.class);
        // Every build creates fresh DefaultModule instances and a new ComponentModule(0), so two built
        // components never share them.
        return new ActivityComponent((AppComponent) this.appComponent, new DefaultModule(), new DefaultModule(), new DefaultModule(), new ComponentModule(0), (ActivityModule) this.activityModule, (ScopeModule) this.scopeModule, (ViewModelModule) this.lifecycleModule, (SavedStateModule) this.savedStateModule);
    }
}
