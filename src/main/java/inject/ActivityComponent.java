package inject;

/** An activity's component: the app component and the modules it was built with. */
public final class ActivityComponent {
    public final AppComponent appComponent;
    public final Object[] modules;

    public ActivityComponent(AppComponent appComponent, DefaultModule first, DefaultModule second, DefaultModule third, ComponentModule module,
                             ActivityModule activityModule, ScopeModule scopeModule, ViewModelModule viewModelModule, SavedStateModule savedStateModule) {
        this.appComponent = appComponent;
        this.modules = new Object[]{first, second, third, module, activityModule, scopeModule, viewModelModule, savedStateModule};
    }
}
