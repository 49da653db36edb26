package unnamed;

public class TextThemeCatalog {
}
