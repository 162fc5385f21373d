/*
 * Bridges a native void function of one C int both ways. allocate turns a Java Function into a
 * native function pointer, and invoke calls a native pointer of that shape with the address given
 * per call.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBEGINTRANSFORMFEEDBACKNVPROC {

    PFNGLBEGINTRANSFORMFEEDBACKNVPROC() {
        // Should not be called directly
    }

    public interface Function {
        
        void apply(int primitiveMode);
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(obvator_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * The Function receiver comes first and is bound by bindTo in allocate; the descriptor must
     * match $DESC.
     */
    private static final MethodHandle $MH = obvator_h.upcallHandle(Function.class, "apply", 
            FunctionDescriptor.ofVoid(obvator_h.C_INT));

    /**
     * The returned address lives only as long as arena; native callers must stop using it before
     * arena closes.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub($MH.bindTo(fi), FunctionDescriptor.ofVoid(obvator_h.C_INT), arena);
    }

    // Function-pointer downcall: the target address is passed at invoke time
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int primitiveMode) {
        try {
            // The static types must be exactly (MemorySegment, int) returning void, or invokeExact
            // fails and the catch turns that into AssertionError.
            DOWN$MH.invokeExact(funcPtr, primitiveMode);
        } catch (Throwable ex$) { 
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
