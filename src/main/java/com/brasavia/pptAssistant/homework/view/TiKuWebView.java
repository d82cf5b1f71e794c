/*
 * Hosts a local MathJax page in a bridged WebView and pushes question content into it by calling
 * JavaScript functions. Each load call stores its arguments and a method tag before anything is
 * sent, because the page may not be ready yet. When the page calls callHtmlData through the
 * "Android" interface, isInit is set and the last stored load is replayed on the main thread.
 * Calls from the page about audio and resource clicks are also posted to the main thread, then
 * sent to listeners, native file and image viewers, or an in-app web activity. Scroll changes are
 * forwarded to listeners, and a size listener hears when the scroll range changes.
 */
package com.brasavia.pptAssistant.homework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper;
import com.brasavia.pptAssistant.resourcelib.open_file.DocType;
import com.brasavia.pptAssistant.resourcelib.open_file.OpenFileInfo;
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.renmenex.mango.model.MultiplexImage;
import com.drabelia.mkbase.utils.ActivityHolder;
import com.drabelia.mkbase.utils.LogUtils;
import com.drabelia.mkbase.utils.ToastUtils;
import com.drabelia.mkwebview.FixedBridgeWebView;
import com.drabelia.mkwebview.MKWebViewActivity;
import com.drabelia.mkwebview.model.MKWebConfig;

import java.util.ArrayList;
import java.util.List;

import api.ApiUrls;
import kotlin.Unit;

public class TiKuWebView extends FixedBridgeWebView {
  private static final String TAG = TiKuWebView.class.getSimpleName();
  private AudioPlayListener mAudioPlay;
  private ScrollChangeListener mScrollChangeListener;
  private SizeChangeListener mSizeChangeListener;
  /**
   * Last scroll range reported to mSizeChangeListener; both start at 0, so the first non-zero
   * range is always reported.
   */
  private int width;
  private int height;
  /**
   * Arguments of the most recent load call, kept so loadCurrentMethod can replay them once the
   * page reports it is ready.
   */
  private String ques = "";
  private String tagIds = "";
  private String quality = "";
  private String jingyou = "";
  private String subject = "";
  private String fill = "";
  private boolean showAnswer = false;
  private String stuAnswer = "";
  private boolean isXb = false;
  private static final String METHOD_LOAD_QUES_HTML = "Method_load_Ques_Html";
  private static final String METHOD_LOAD_QUES_WITH_STUANSWER = "Method_load_Ques_With_StuAnswer";
  private static final String METHOD_LOAD_SUBJECT_QUESTION = "Method_load_Subject_Question";
  private static final String METHOD_LOAD_JY_QUESTION = "Method_load_JY_Question";
  private static final String METHOD_LOAD_FILL_EVA_FORMULA =
      "Method_Method_load_fill_eva_formula";
  /**
   * False until the page calls callHtmlData; while false, every load, clear and pause call only
   * stores state or returns without running script.
   */
  private boolean isInit = false;
  /**
   * Tag of the loader to replay on readiness; the empty default matches no case in
   * loadCurrentMethod, so nothing is replayed.
   */
  private String mCurrentMethod = "";

  /**
   * Statuses "-1", "-2" and "0" show a toast and block opening; any other value, including an
   * unknown one, counts as success.
   */
  private Boolean convertSuccess(String status) {
    switch (status) {
      case "-1":
        ToastUtils.show("资源转换中");
        return false;
      case "-2":
        ToastUtils.show("资源转换失败");
        return false;
      case "0":
        ToastUtils.show("资源待转换");
        return false;
      default:
        return true;
    }
  }

  @Override
  protected BridgeWebViewClient generateBridgeWebViewClient() {
    // Overrides only error reporting to log the failing URL and code; bridge handling stays in the
    // base client.
    return new BridgeWebViewClient(this) {
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtils.error(TAG, "failingUrl " + failingUrl + " errorCode " + errorCode + " description " + description);

      }
    };

  }

  /**
   * Creating this view from XML always throws; instances must come from the context-only
   * constructor, which runs init.
   */
  public TiKuWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    throw new IllegalArgumentException("只能通过缓存池初始化");
  }

  public TiKuWebView(Context context) {
    super(context);
    init(context);
  }

  /**
   * Listeners are dropped even before the page is ready, so later scroll events reach no one until
   * new ones are set.
   */
  public void clearQuestion() {
    mSizeChangeListener = null;
    mScrollChangeListener = null;
    if (!isInit) return;
    //noinspection CheckResult
    evaluateJavascript("javascript:clearQuestion()", null);
  }

  private String getXbType(boolean isXb) {
    return isXb ? "1" : "0";
  }

  private static String escapeJsString(String value) {
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (c == '\\' || c == '\'' || c == '"' || c < 0x20 || c == '<' || c == '>'
          || c == (char) 0x2028 || c == (char) 0x2029) {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
  private void init(Context ctx) {
    WebSettings settings = getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setAllowFileAccess(true);
    // Exposes JsBridge to page scripts as window.Android; the page's call to callHtmlData is what
    // marks it ready.
    addJavascriptInterface(new JsBridge(), "Android");
    loadUrl("file:///android_asset/" + "tikuweb/mathjax.html");
    setHorizontalScrollBarEnabled(false);
    setVerticalScrollBarEnabled(false);
    DisplayMetrics dm = new DisplayMetrics();
    WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
    wm.getDefaultDisplay().getMetrics(dm);
    // Returning false lets the WebView still handle every touch; this listener only decides
    // whether the parent may steal the gesture.
    setOnTouchListener((v, me) -> {
      ViewGroup parent = (ViewGroup) this.getParent();
      if (null == parent) return false;
      if (me.getAction() == MotionEvent.ACTION_DOWN) {
        // Only when the content can scroll both left and right, that is, neither edge is reached,
        // does the parent lose interception; at the left edge canScrollHorizontally(-1) is false,
        // so the parent may take the swipe.
        if (canScrollHorizontally(-1) && canScrollHorizontally(1)) {
          parent.requestDisallowInterceptTouchEvent(true);
        } else {
          parent.requestDisallowInterceptTouchEvent(false);
        }
      }
      return false;
    });
  }

  public void loadFillEvaWithFormula(String json) {
    this.fill = json;
    this.mCurrentMethod = METHOD_LOAD_FILL_EVA_FORMULA;
    if (TextUtils.isEmpty(json) || !isInit) return;
    // The json text is placed unquoted, so the page receives it as a literal value rather than a
    // string.
    String format = String.format("javascript:loadFillEvaWithFormula(%s)", json);
    //noinspection CheckResult
    evaluateJavascript(format, null);
    LogUtils.i(TAG, format);
  }

  public void loadJYQuestion(String json) {
    this.jingyou = json;
    this.mCurrentMethod = METHOD_LOAD_JY_QUESTION;
    if (TextUtils.isEmpty(json) || !isInit) return;
    String format = String.format("javascript:loadJYQuestion(%s)", json);
    //noinspection CheckResult
    evaluateJavascript(format, null);
    LogUtils.i(TAG, format);
  }

  public void loadQuesHtml(String ques, String tagIds, boolean showAnswer, boolean isXb) {
    this.ques = ques;
    this.tagIds = tagIds;
    this.showAnswer = showAnswer;
    this.mCurrentMethod = METHOD_LOAD_QUES_HTML;
    this.isXb = isXb;
    String format;
    if (showAnswer) {
      // With answers shown, both ques and tagIds must be non-empty; the third script argument is
      // always an empty string.
      if (TextUtils.isEmpty(ques) || TextUtils.isEmpty(tagIds) || !isInit) return;
      format =
          String.format("javascript:loadQuesHtmlWithAnswer('%s','%s','%s','%s')",
              escapeJsString(ques), escapeJsString(tagIds), "",
              getXbType(isXb));
    } else {
      if (TextUtils.isEmpty(ques) || !isInit) return;
      // isXb is passed as "1" or "0" through getXbType.
      format = String.format("javascript:loadQuesHtml('%s','%s')", escapeJsString(ques),
          getXbType(isXb));
    }
    //noinspection CheckResult
    evaluateJavascript(format, null);
    LogUtils.i(TAG, format);
  }

  public void loadQuesWithStuAnswer(String ques, String tagIds, String json, boolean isXb) {
    // Forwards to loadQuesHtml with showAnswer true; the json argument is not passed on.
    loadQuesHtml(ques, tagIds, true, isXb);
  }

  public void loadSubjectQuestion(String json) {
    this.subject = json;
    this.mCurrentMethod = METHOD_LOAD_SUBJECT_QUESTION;
    if (TextUtils.isEmpty(json) || !isInit) return;
    String format = String.format("javascript:loadSubjectQuestion(%s)", json);
    //noinspection CheckResult
    evaluateJavascript(format, null);
    LogUtils.i(TAG, format);
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    // The scroll listener gets every change, but the size listener only hears when the computed
    // scroll range differs from the last reported one, e.g. 1080x2400 followed by 1080x2400 fires
    // once.
    if (mScrollChangeListener != null) mScrollChangeListener.onScrollChanged2(l, t, oldl, oldt);
    if (mSizeChangeListener != null) {
      int w = computeHorizontalScrollRange();
      int h = computeVerticalScrollRange();
      if (w != width || h != height) {
        width = w;
        height = h;
        mSizeChangeListener.onSizeChanged(width, height);
      }
    }
  }

  public void pauseAudio() {
    if (!isInit) return;
    //noinspection CheckResult
    evaluateJavascript("javascript:pauseAudio()", null);
  }

  public void setAudioPlay(AudioPlayListener audioPlay) {
    mAudioPlay = audioPlay;
  }

  public void setScrollChangeListener(ScrollChangeListener scrollChangeListener) {
    mScrollChangeListener = scrollChangeListener;
  }

  public void setSizeChangeListener(SizeChangeListener sizeChangeListener) {
    mSizeChangeListener = sizeChangeListener;
  }

  public interface AudioPlayListener {
    void onPlay();
  }

  public interface ScrollChangeListener {
    void onScrollChanged2(int x, int y, int oldX, int oldY);
  }

  public interface SizeChangeListener {
    void onSizeChanged(int w, int h);
  }

  /**
   * Methods marked JavascriptInterface run on a WebView background thread, so each one posts its
   * work to the main looper before touching fields or views.
   */
  private class JsBridge {
    private Handler handler = new Handler(Looper.getMainLooper());

    @JavascriptInterface
    public void callHtmlData() {
      handler.post(this::loadCurrentMethod);
    }

    private void loadCurrentMethod() {
      // Set before the replay so the load method called below no longer returns early on !isInit;
      // each later callHtmlData replays the last load again.
      isInit = true;
      switch (mCurrentMethod) {
        case METHOD_LOAD_QUES_HTML: {
          loadQuesHtml(ques, tagIds, showAnswer, isXb);
          break;
        }
        case METHOD_LOAD_QUES_WITH_STUANSWER: {
          loadQuesWithStuAnswer(ques, tagIds, stuAnswer, isXb);
          break;
        }
        case METHOD_LOAD_JY_QUESTION: {
          loadJYQuestion(jingyou);
          break;
        }
        case METHOD_LOAD_SUBJECT_QUESTION: {
          loadSubjectQuestion(subject);
          break;
        }
        case METHOD_LOAD_FILL_EVA_FORMULA: {
          loadFillEvaWithFormula(fill);
          break;
        }
      }
    }

    @JavascriptInterface
    public void notifyAudioPlay() {
      handler.post(this::onAudioPlay);
    }

    private void onAudioPlay() {
      if (mAudioPlay != null) mAudioPlay.onPlay();
    }

    @JavascriptInterface
    public void quesClick(String url, String title, String convertStatus, String fileType,
        String pageDir, String imgUrl, String pageCount, String sourceUuid) {
      handler.post(() -> handleQuesClick(url, title, convertStatus, fileType, pageDir, imgUrl,
          pageCount, sourceUuid));
    }

    private void handleQuesClick(String url, String title, String convertStatus, String fileType,
        String pageDir,
        String imgUrl, String pageCount, String sourceUuid) {
      // type "2" may only be opened once its conversion has succeeded
      if (fileType.equals("2")) {
        if (!convertSuccess(convertStatus)) return;
      }
      // An empty sourceUuid opens the URL in the web activity whatever the file type.
      if (sourceUuid.isEmpty()) {
        MKWebViewActivity.launch(ActivityHolder.getCurrentActivity(), url,
            TiKuWebView::configEvteDor);
      } else if (fileType.equals("1")) {
        ResourceOpenHelper.openFile(ActivityHolder.getCurrentActivity(), url, title, false);
      } else if (fileType.equals("3")) {
        MKWebViewActivity.launch(ActivityHolder.getCurrentActivity(), url,
            s -> configWithTitle(title, s));
      } else {
        // Integer.parseInt throws on non-numeric pageCount or convertStatus text, so the page must
        // send numbers for these types.
        OpenFileInfo openFileInfo =
            new OpenFileInfo(url, pageDir, Integer.parseInt(pageCount),
                Integer.parseInt(convertStatus), imgUrl);
        List<MultiplexImage> urls = loadImage(openFileInfo);
        ResourceOpenHelper.showImages(ActivityHolder.getCurrentActivity(), title, urls);
      }
    }

    private List<MultiplexImage> loadImage(OpenFileInfo openFileInfo) {
      List<MultiplexImage> urls = new ArrayList<>();
      DocType docType = ResourceOpenHelper.resolveDocType(openFileInfo.getFile_url());
      // Page images are used only when the info's file type is 1, a page directory exists, the
      // page count is positive and the document is not a video.
      if (openFileInfo.getFileType() == 1
          && !TextUtils.isEmpty(openFileInfo.getPageDir())
          && openFileInfo.getPageCount() > 0
          && docType != DocType.video) {
        if (docType == DocType.image) {
          urls.add(new MultiplexImage(ApiUrls.resolveApiUrl(openFileInfo.getImg_url())));
        } else {
          // pages are stored as numbered images under the page directory
          for (int i = 1; i <= openFileInfo.getPageCount(); i++) {
            // For example a page count of 3 yields three URLs ending /0.0.1.png, /0.0.2.png and
            // /0.0.3.png.
            String url = ApiUrls.resolveApiUrl(openFileInfo.getPageDir()) + "/0.0." + i + ".png";
            urls.add(new MultiplexImage(url));
          }
        }
      } else {
        // Otherwise only an image document yields an entry, its own file URL; any other type
        // returns an empty list.
        if (docType == DocType.image) {
          urls.add(new MultiplexImage(ApiUrls.resolveApiUrl(openFileInfo.getFile_url())));
        }
      }
      return urls;
    }

    @JavascriptInterface
    public void resClick(String url) {
      handler.post(() -> openResourceUrl(url));
    }

    private void openResourceUrl(String url) {
      // URLs with this exact prefix go to TikuQuesHelper's preview; every other URL opens in the
      // web activity with the preview configuration.
      if (url.startsWith("https://www.huohuaschool.com/")) {
        TikuQuesHelper.INSTANCE.previewUrl(url);
      } else {
        MKWebViewActivity.launch(ActivityHolder.getCurrentActivity(), url,
            TiKuWebView::configWebPreview);
      }
    }
  }

  /**
   * Shows the navigation bar with a fixed title, hides the page title and uses landscape; null is
   * returned in place of Unit.
   */
  static private Unit configWebPreview(MKWebConfig s) {
    s.setShowNav(true);
    s.setTitle("资源预览");
    s.setShowWebTitle(false);
    s.setLandscape(true);
    return null;
  }

  /**
   * Sets the same options as configWebPreview, used when a clicked question resource has no source
   * id.
   */
  static private Unit configEvteDor(MKWebConfig s) {
    s.setShowNav(true);
    s.setTitle("资源预览");
    s.setShowWebTitle(false);
    s.setLandscape(true);
    return null;
  }

  /**
   * Same options as the preview configuration, but the navigation title is the clicked resource's
   * title.
   */
  static private Unit configWithTitle(String title, MKWebConfig s) {
    s.setShowNav(true);
    s.setTitle(title);
    s.setShowWebTitle(false);
    s.setLandscape(true);
    return null;
  }
}
