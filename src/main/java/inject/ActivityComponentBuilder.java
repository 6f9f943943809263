package inject;

/** Collects an activity component's modules, then builds it. */
public interface ActivityComponentBuilder {
    ActivityComponentBuilder withViewModelModule(ViewModelModule viewModelModule);

    ActivityComponentBuilder withSavedStateModule(SavedStateModule savedStateModule);

    ActivityComponent build();
}
