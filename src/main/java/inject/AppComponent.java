package inject;

/** The application component; its providers feed the activity components and services. */
public class AppComponent {
    public ValueProvider baseProvider;
    public ValueProvider serviceProvider;
    public ValueProvider instanceProvider;
}
