package unnamed;

public class VerifyReceiptResponse {
}
