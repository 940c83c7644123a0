package language;

public class LanguageConfig extends viewmodel.LanguageConfig {
}
