package unnamed;

public class HttpResponse
{
    public interface SuccessListener<T>
    {
        void onSuccess(T response);
    }

    public interface FailureListener
    {
        void onFailure(HttpError error);
    }
}
