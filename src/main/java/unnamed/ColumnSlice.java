/*
 * One class whose kind field decides what primary and secondary hold and which methods an instance
 * may be used with. Each method casts those two fields to the types its own kind stores. The media
 * kind pairs an application context with an upstream factory on every createDataSource call. The
 * guide-cell kind parses a program's start and end times, then either hands the event to
 * EventAdapter, opens an upcoming-program dialog, or reports that it has ended. createFileLock
 * returns an instance holding an exclusive file lock, and releaseLock must later free it.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.opengl.EGL14;
import android.os.Looper;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;

import com.amazon.alexa.vsk_app_agent_api.AlexaCapability;
import com.amazon.alexa.vsk_app_agent_client_lib.VSKAgentClient;
import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * R8-merged holder. Kinds kept here: 19, the app's voice-agent client (MyApplication.cache; SetupTask
 * reads the capability declarations with readRawResource and publishes them through secondary);
 * 28, a program cell of the guide (EventAdapter), told single and double clicks; 16, a media3
 * DataSource.Factory; 14, a cross-process file lock; and the plain constructors library copies
 * call (kinds 2, 5, 17, 29). The kinds that copy library internals are in ColumnSliceLibraryKinds.
 */
public class ColumnSlice implements DoubleClickListener, DataSource.Factory {
	/**
	 * Chooses the constructor branch and tells callers how to read the two fields below.
	 */
	public int kind;
	/**
	 * Meaning depends on kind: FileChannel for 14, application Context for 16, MyApplication for
	 * 19, ChannelEvent for 28.
	 */
	public Object primary;
	/**
	 * Partner of primary: FileLock for 14, upstream DataSource.Factory for 16, VSKAgentClient for
	 * 19, EventAdapter for 28.
	 */
	public Object secondary;

	public ColumnSlice(int kind) {
		this.kind = kind;
		switch (kind) {
			case 5: {
				// Choreographer.getInstance throws IllegalStateException on a thread without a
				// Looper, so kind 5 must be built on a looper thread such as the main thread.
				primary = Choreographer.getInstance();
				secondary = Looper.myLooper();
				break;
			}
			case 17: {
				primary = EGL14.EGL_NO_CONTEXT;
				secondary = new ArrayList();
				break;
			}
			default: {
				primary = new int[4];
				secondary = new StringBuilder();
				break;
			}
		}
	}

	/**
	 * The flag is ignored, and primary and secondary stay null.
	 */
	public ColumnSlice(int kind, boolean flag) {
		this.kind = kind;
	}

	public ColumnSlice(Object value, int kind) {
		this.kind = kind;
		primary = value;
	}

	/**
	 * The argument order is reversed: the first argument becomes secondary and the second becomes
	 * primary.
	 */
	public ColumnSlice(Object second, Object first, boolean flag, int kind) {
		this.kind = kind;
		secondary = second;
		primary = first;
	}

	public ColumnSlice(MyApplication myApplication) {
		kind = 19;
		primary = myApplication;
		secondary = new VSKAgentClient(myApplication);
	}

	public ColumnSlice(int kind, Object first, Object second) {
		this.kind = kind;
		primary = first;
		secondary = second;
	}

	public ColumnSlice(Context context, int kind) {
		this.kind = kind;
		switch (kind) {
			case 16:
				// same as ColumnSlice(context, new DefaultHttpDataSource.Factory())
				this.kind = 16;
				// Unlike the default branch, this branch has no null check, so a null context
				// throws here.
				primary = context.getApplicationContext();
				secondary = new DefaultHttpDataSource.Factory();
				return;
			default:
				// A null context is allowed for the other kinds and leaves primary null.
				primary = context == null ? null : context.getApplicationContext();
				return;
		}
	}

	public ColumnSlice(Context context, DataSource.Factory factory) {
		kind = 16;
		primary = context.getApplicationContext();
		// Throws NullPointerException on a null factory at construction time instead of at the
		// first createDataSource.
		factory.getClass();
		secondary = factory;
	}

	@Override
	public DataSource createDataSource() {
		// Each call builds a new DefaultDataSource. It reads local, asset and content URIs itself
		// and sends other schemes, such as http, to a fresh source from the stored factory. It
		// requires a kind-16 instance.
		return new DefaultDataSource((Context) primary, ((DataSource.Factory) secondary).createDataSource());
	}

	/**
	 * Drops both references without closing anything. For a lock instance, call releaseLock first.
	 */
	public void clearState() {
		primary = null;
		secondary = null;
	}

	public AlexaCapability readRawResource(int resId) {
		// The cast requires a kind-19 instance.
		InputStream openRawResource = ((MyApplication) primary).getResources().openRawResource(resId);
		StringBuilder stringBuilder = new StringBuilder();
		String str;
		try {
			// Closing the reader also closes the raw resource stream. Every line gets a '\n', so
			// "a\r\nb" becomes "a\nb\n".
			try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openRawResource))) {
				while (true) {
					String readLine = bufferedReader.readLine();
					if (readLine == null) {
						break;
					}
					stringBuilder.append(readLine);
					stringBuilder.append('\n');
				}
				str = stringBuilder.toString();
			}
		} catch (IOException e) {
			AppLogger.logError(e);
			// On a read failure the capability is built from null, so callers still receive an
			// object.
			str = null;
		}
		return new AlexaCapability(str);
	}

	@Override
	public void onDoubleClick(View view, int i) {
		switch (this.kind) {
			default: {
				EventAdapter epgProgramAdapter = (EventAdapter) this.secondary;
				MasterActivity masterActivity = epgProgramAdapter.activity;
				final ChannelEvent model = (ChannelEvent) this.primary;
				try {
					final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

					// A missing or badly formatted time throws. The outer catch logs it and
					// nothing is shown to the user.
					final Date programStart = simpleDateFormat.parse(model.getProgramstart());
					final Date programEnd = simpleDateFormat.parse(model.getProgramend());
					final Date now = Calendar.getInstance().getTime();
					// Events with an empty id skip the time check and always go to onEventClicked.
					if (model.getId().isEmpty()) {
						EventAdapter.onEventClicked(epgProgramAdapter, model);
					} else if (MasterActivity.isNowInBetween(programStart, programEnd)) {
						EventAdapter.onEventClicked(epgProgramAdapter, model);
					} else if (now.before(programEnd)) {
						Dialog dialog = new Dialog(masterActivity, R.style.CustomAlertDialog);
						dialog.requestWindowFeature(1);
						dialog.setContentView(R.layout.dialog_incoming_program);
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
						dialog.show();
						CardView cardView = dialog.findViewById(R.id.card);
						TextView textView = dialog.findViewById(R.id.time);
						TextView textView2 = dialog.findViewById(R.id.title);
						Button button = dialog.findViewById(R.id.button_ok);
						masterActivity.setGuideFocusStyle(cardView);
						masterActivity.setNormalButtonStyle(button);
						button.setOnFocusChangeListener(new EpgButtonFocusListener(this, button, 1));
						SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm a");
						// Shows the range in 12-hour form, for example "06:30 PM - 07:00 PM".
						String dd = simpleDateFormat2.format(programStart) + " - " + simpleDateFormat2.format(programEnd);
						textView.setText(R.string.text_upcoming_program);
						textView2.setText(model.getTitle() + "\n" + dd + "\n" + model.getDescription());
						// Dismisses the dialog. The double-click path uses listener variants 1 and
						// 8, and the single-click path uses 0 and 7.
						button.setOnClickListener(new DismissClickListener(dialog, 8));
					} else if (now.after(programEnd)) {
						masterActivity.showMessageToUser(R.string.program_ended);
						AppLogger.logError(new Exception("Your selected program has already ended. mDataItem=" + epgProgramAdapter.channel + " programEvent=" + model));
					}
				} catch (Exception e2) {
					AppLogger.logError(e2);
				}
				return;
			}
		}
	}

	@Override
	public void onSingleClick(View view, int i) {
		switch (this.kind) {
			default: {
				ChannelEvent model = (ChannelEvent) this.primary;
				EventAdapter epgProgramAdapter = (EventAdapter) this.secondary;
				ChannelDataModel mDataItem2 = epgProgramAdapter.channel;
				MasterActivity masterActivity = epgProgramAdapter.activity;
				try {
					AppContainer container = AppContainer.getInstance();
					// getClass forces a NullPointerException on a null channel number. Because
					// this try block is separate, a failure here does not stop the program
					// handling below.
					Integer channelNumber = mDataItem2.getChannelNumber();
					channelNumber.getClass();
					((MutableLiveData) container.channelNumberStore).setValue(channelNumber);
				} catch (Exception e12) {
					AppLogger.logError(e12);
				}
				try {
					SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
					Date ProgramStart2 = sdf2.parse(model.getProgramstart());
					final Date ProgramEnd2 = sdf2.parse(model.getProgramend());
					final Date date2 = Calendar.getInstance().getTime();
					if (model.getId().isEmpty()) {
						// Single clicks send the event to updatePlayerForEvent, while double
						// clicks send it to onEventClicked. The rest of the time logic matches
						// onDoubleClick.
						EventAdapter.updatePlayerForEvent(epgProgramAdapter, model);
					} else if (MasterActivity.isNowInBetween(ProgramStart2, ProgramEnd2)) {
						EventAdapter.updatePlayerForEvent(epgProgramAdapter, model);
					} else if (date2.before(ProgramEnd2)) {
						SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
						final Dialog dialog = new Dialog(masterActivity, R.style.CustomAlertDialog);
						dialog.requestWindowFeature(1);
						dialog.setContentView(R.layout.dialog_incoming_program);
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
						dialog.show();
						CardView cardView = dialog.findViewById(R.id.card);
						TextView textView = dialog.findViewById(R.id.time);
						TextView textView2 = dialog.findViewById(R.id.title);
						Button button = dialog.findViewById(R.id.button_ok);
						masterActivity.setGuideFocusStyle(cardView);
						masterActivity.setNormalButtonStyle(button);
						button.setOnFocusChangeListener(new EpgButtonFocusListener(this, button, 0));
						SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("hh:mm a");
						String dd3 = simpleDateFormat4.format(ProgramStart2) + " - " + simpleDateFormat4.format(ProgramEnd2);
						textView.setText(R.string.text_upcoming_program);
						textView2.setText(model.getTitle() + "\n" + dd3 + "\n" + model.getDescription());
						button.setOnClickListener(new DismissClickListener(dialog, 7));
					} else if (date2.after(ProgramEnd2)) {
						masterActivity.showMessageToUser(R.string.program_ended);
						AppLogger.logError(new Exception("Your selected program has already ended. mDataItem=" + mDataItem2 + " programEvent=" + model));
					}
				} catch (Exception e22) {
					AppLogger.logError(e22);
				}
				return;
			}
		}
	}

	/**
	 * Releases the lock before closing the channel. I/O errors are only logged, so the caller
	 * cannot tell whether the release succeeded.
	 */
	public void releaseLock() {
		try {
			((FileLock) secondary).release();
			((FileChannel) primary).close();

		} catch (IOException e) {
			Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);

		}
	}

	public static ColumnSlice createFileLock(Context context) {
		FileChannel channel = null;
		FileLock fileLock = null;
		try {
			// The file path is fixed, so every process of the app that calls this method competes
			// for the same lock.
			File file = new File(context.getFilesDir(), "generatefid.lock");
			channel = new RandomAccessFile(file, "rw").getChannel();
			// lock() blocks until no other process holds the file. It throws
			// OverlappingFileLockException if this process already holds an overlapping lock on
			// it.
			fileLock = channel.lock();
			return new ColumnSlice(14, channel, fileLock);
		} catch (IOException | Error | OverlappingFileLockException e) {
			// On failure, anything already opened is released and closed, and null is returned.
			// Callers must check for null before calling releaseLock.
			Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
			if (fileLock != null) {
				try {
					fileLock.release();
				} catch (IOException ignored) {
				}
			}
			if (channel != null) {
				try {
					channel.close();
				} catch (IOException ignored) {
				}
			}
			return null;
		}
	}

}
