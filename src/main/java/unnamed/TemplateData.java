package unnamed;

public class TemplateData {
}
