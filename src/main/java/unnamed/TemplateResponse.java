package unnamed;

public class TemplateResponse {
}
