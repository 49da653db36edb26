package unnamed;

public class TextEffectResponse {
}
