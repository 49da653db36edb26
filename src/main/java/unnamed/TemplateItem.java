package unnamed;

public class TemplateItem {
}
