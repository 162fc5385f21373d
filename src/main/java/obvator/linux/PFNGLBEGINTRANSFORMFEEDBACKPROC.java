/*
 * Bridges a native void function of one C int both ways. allocate wraps a Java Function in an
 * upcall stub, and invoke calls whatever native address it is given, using the one-int signature
 * in $DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBEGINTRANSFORMFEEDBACKPROC {

    PFNGLBEGINTRANSFORMFEEDBACKPROC() {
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
     * bindTo in allocate supplies this handle's first argument, the Function receiver; keep the
     * descriptor equal to $DESC.
     */
    private static final MethodHandle $MH = obvator_h.upcallHandle(Function.class, "apply", 
            FunctionDescriptor.ofVoid(obvator_h.C_INT));

    /**
     * Native code must not call the stub after arena is closed.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub($MH.bindTo(fi), FunctionDescriptor.ofVoid(obvator_h.C_INT), arena);
    }

    // Function-pointer downcall: the target address is passed at invoke time
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int primitiveMode) {
        try {
            // invokeExact requires exactly (MemorySegment, int) returning void; every Throwable
            // here is wrapped in AssertionError.
            DOWN$MH.invokeExact(funcPtr, primitiveMode);
        } catch (Throwable ex$) { 
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
