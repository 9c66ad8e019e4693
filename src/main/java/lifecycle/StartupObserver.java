package lifecycle;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.A_2;
import androidx.lifecycle.f_2;
import androidx.lifecycle.t_2;

import captcha.CaptchaErrorHandler;

import handlers.AnalyticsTracker;

import scope.Scope;

import by.dorrinix.sm.feature.user_customer_tasks.SwitchedSupplier;

import kotlinx.coroutines.g_2;

import lang.Unit;

/**
 * A single observer class whose kind chooses which callback acts and how target is cast. With kind
 * 0, i runs a SwitchedSupplier over a Scope while holding that scope's lock. With kind 1, n
 * resumes a g_2 with Unit. With any other kind, a posts a delayed CaptchaErrorHandler on the main
 * looper and then hands this observer to the t_2 target through b. The callbacks c, f and g do
 * nothing for any kind.
 */
public final class StartupObserver implements f_2 {
   /**
    * 0 expects target to be a Scope, 1 a g_2, and any other value a t_2, which is what the second
    * constructor stores.
    */
   public final int kind;
   public final Object target;

   public StartupObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   private final void ignoreScopeCreate(A_2 owner) {
   }

   private final void ignoreScopeStart(A_2 owner) {
   }

   private final void ignoreScopeResume(A_2 owner) {
   }

   private final void ignoreScopePause(A_2 owner) {
   }

   private final void ignoreScopeStop(A_2 owner) {
   }

   private final void ignoreContinuationStart(A_2 owner) {
   }

   private final void ignoreContinuationResume(A_2 owner) {
   }

   private final void ignoreContinuationPause(A_2 owner) {
   }

   private final void ignoreContinuationStop(A_2 owner) {
   }

   private final void ignoreContinuationDestroy(A_2 owner) {
   }

   private final void ignoreEmojiCreate(A_2 owner) {
   }

   private final void ignoreEmojiStart(A_2 owner) {
   }

   private final void ignoreEmojiPause(A_2 owner) {
   }

   private final void ignoreEmojiStop(A_2 owner) {
   }

   private final void ignoreEmojiDestroy(A_2 owner) {
   }

   @Override
   public final void a(A_2 owner) {
      switch(this.kind) {
      case 0:
      case 1:
         break;
      default:
         // Posts CaptchaErrorHandler(1) to the main thread 500 ms later, then calls b(this) on the
         // target with this observer.
         Looper looper = Looper.getMainLooper();
         Handler handler;
         // From SDK 28 the Handler comes from AnalyticsTracker.createHandler; older versions build
         // a plain Handler on the same looper.
         if (Build.VERSION.SDK_INT >= 28) {
            handler = AnalyticsTracker.createHandler(looper);
         } else {
            handler = new Handler(looper);
         }

         handler.postDelayed(new CaptchaErrorHandler(1), 500L);
         ((t_2)this.target).b(this);
      }

   }

   @Override
   public final void c(A_2 owner) {
      int kind = this.kind;
   }

   @Override
   public final void f(A_2 owner) {
      int kind = this.kind;
   }

   @Override
   public final void g(A_2 owner) {
      int kind = this.kind;
   }

   @Override
   public final void i(A_2 owner) {
      switch(this.kind) {
      case 0:
         Scope scope = (Scope)this.target;
         SwitchedSupplier closer = new SwitchedSupplier(11, scope);
         // Holding the scope's monitor keeps the supplier from overlapping other code synchronized
         // on the same scope.
         synchronized(scope) {
            closer.invoke();
         }
         return;
      default:
         return;
      }
   }

   @Override
   public final void n(A_2 owner) {
      switch(this.kind) {
      case 0:
         break;
      case 1:
         ((g_2)this.target).resumeWith(Unit.INSTANCE);
         break;
      default:
         return;
      }

   }

   /**
    * Always yields kind 2, so only a acts. Only lifecycle is kept, and a later casts it to t_2.
    */
   public StartupObserver(EmojiCompatInitializer initializer, t_2 lifecycle) {
      this.kind = 2;
      this.target = lifecycle;
   }
}
