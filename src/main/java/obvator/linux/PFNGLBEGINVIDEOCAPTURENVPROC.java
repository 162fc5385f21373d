/*
 * Bridges a native void function of one C int both ways. allocate turns a Java Function into a
 * native function pointer, and invoke calls a native pointer of that shape. Both use the signature
 * held in $DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBEGINVIDEOCAPTURENVPROC {

    PFNGLBEGINVIDEOCAPTURENVPROC() {
        // Should not be called directly
    }

    public interface Function {
        
        void apply(int video_capture_slot);
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(obvator_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * bindTo in allocate fills the leading receiver slot with the Function; the descriptor must
     * stay equal to $DESC.
     */
    private static final MethodHandle $MH = obvator_h.upcallHandle(Function.class, "apply", 
            FunctionDescriptor.ofVoid(obvator_h.C_INT));

    /**
     * Native callers must stop using the stub before arena is closed.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub($MH.bindTo(fi), FunctionDescriptor.ofVoid(obvator_h.C_INT), arena);
    }

    // Function-pointer downcall: the target address is passed at invoke time
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int video_capture_slot) {
        try {
            // Exact static types (MemorySegment, int) returning void are required; any Throwable,
            // including a type mismatch, becomes AssertionError.
            DOWN$MH.invokeExact(funcPtr, video_capture_slot);
        } catch (Throwable ex$) { 
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
