package unnamed;

public class ApiResponse<T> {

    @JsonKey("data")
    private T data;

    @JsonKey("error")
    private Boolean error;

    @JsonKey("message")
    private String message;

    @JsonKey("status")
    private String status;

    @JsonKey("authToken")
    private String authToken;

    public final Object getData() {
        return this.data;
    }

    public final Boolean getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }
}
