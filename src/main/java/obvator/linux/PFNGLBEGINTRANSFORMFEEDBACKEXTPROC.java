/*
 * Bridges a native void function of one C int both ways. allocate exposes a Java Function as a
 * native function pointer, and invoke calls a native pointer through the address-free downcall
 * handle, passing the address first.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBEGINTRANSFORMFEEDBACKEXTPROC {

    PFNGLBEGINTRANSFORMFEEDBACKEXTPROC() {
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
     * bindTo in allocate fills this handle's leading receiver slot with the Function; its
     * descriptor must stay equal to $DESC.
     */
    private static final MethodHandle $MH = obvator_h.upcallHandle(Function.class, "apply", 
            FunctionDescriptor.ofVoid(obvator_h.C_INT));

    /**
     * Closing arena frees the stub, so native code must not call it afterwards.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub($MH.bindTo(fi), FunctionDescriptor.ofVoid(obvator_h.C_INT), arena);
    }

    // Function-pointer downcall: the target address is passed at invoke time
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int primitiveMode) {
        try {
            // Any Throwable from the call, including a type mismatch from invokeExact, is rethrown
            // as AssertionError.
            DOWN$MH.invokeExact(funcPtr, primitiveMode);
        } catch (Throwable ex$) { 
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
