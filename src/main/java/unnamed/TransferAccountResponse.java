package unnamed;

public class TransferAccountResponse {
}
