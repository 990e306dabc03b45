package elrelin;

/**
 * The answer to a security definition request, identified by the id of the request.
 */
public interface SecurityRequest {

    String getReqId();

    DefList getContracts();
}
