package config;

/** The request settings handed to app.binding.ServiceContainer's provider constructor. */
public class RequestConfig {
}
