/*
 * Routes a button press to one of up to three actions, chosen by the modifier keys held on the
 * mouse click and by the DesktopApp.ADMIN flag. The action handler and the click handler both
 * consume their events and schedule the same deferred doAction. Only the click handler stores its
 * event first. doAction reads the last stored mouse event and clears it afterwards.
 */
package tasty.desktop.trade;

import com.cylania.desktop.DesktopApp;

import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;

public class AdminClickModifierWrapper
{
   
   /**
    * Last mouse click seen. A press fired without a click, such as from the keyboard, leaves this
    * null, and doAction then takes the default path.
    */
   private MouseEvent mouseEvent;
   // batch actions together, because the mouse is sending two actions to the button
   private final ScheduleOnce doActionOnce = JavaFxRunLoop.createScheduleOnce(this::doAction);
   private final Runnable defaultAction;
   private final Runnable controlShiftAction;
   private final Runnable controlShiftMetaAction;
   
   public AdminClickModifierWrapper(Button button, Runnable defaultAction, Runnable controlShiftAction, Runnable controlShiftMetaAction)
   {
      this.defaultAction = defaultAction;
      this.controlShiftAction = controlShiftAction;
      this.controlShiftMetaAction = controlShiftMetaAction;
      
      button.setOnAction(e->{
         // be sure to do after mouse click
         doActionOnce.schedule();
         e.consume();
      });
      
      button.setOnMouseClicked(e->{
         mouseEvent = e;
         doActionOnce.schedule();
         //block action
         e.consume();
      });
      
   }
   
   public AdminClickModifierWrapper(Button button, Runnable defaultAction, Runnable controlShiftAction)
   {
      // With no separate meta action, control+shift runs the same action whether or not meta is
      // also held.
      this(button, defaultAction, controlShiftAction, controlShiftAction);
   }
   
   private void doAction()
   {
      if(null != mouseEvent && mouseEvent.isControlDown() && mouseEvent.isShiftDown()  && DesktopApp.ADMIN)
      {
         if(mouseEvent.isMetaDown())
         {
            controlShiftMetaAction.run();
         }
         else
         {
            controlShiftAction.run();
         }
      }
      else
      {
         defaultAction.run();
      }
      // Cleared so that a later press without a click does not reuse these modifiers.
      mouseEvent = null;
   }
   
}
