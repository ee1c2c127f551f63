package unnamed;



import com.google.android.gms.tasks.OnFailureListener;
import com.welvetro.access.activities.MasterActivity;



/**
 * Behaviour comes from kind; as a task failure listener it reports the error.
 */
public final class CodecInfoProcessor implements OnFailureListener {
   public final int kind;

   @Override
   public void onFailure(Exception error) {
      MasterActivity.handleFailure(error);
   }

   public CodecInfoProcessor(int kind) {
      this.kind = kind;
   }
}
