package unnamed;

public class WordsResponse {
}
