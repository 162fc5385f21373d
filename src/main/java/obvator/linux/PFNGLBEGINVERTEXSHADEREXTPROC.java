/*
 * Bridges a native void function with no arguments both ways. allocate makes a Java Function
 * callable from native code, and invoke calls a native pointer. Because there are no parameters,
 * the address is the only argument passed.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBEGINVERTEXSHADEREXTPROC {

    PFNGLBEGINVERTEXSHADEREXTPROC() {
        // Should not be called directly
    }

    public interface Function {
        
        void apply();
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid();

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Its only parameter is the Function receiver, which bindTo in allocate supplies.
     */
    private static final MethodHandle $MH = obvator_h.upcallHandle(Function.class, "apply", 
            FunctionDescriptor.ofVoid());

    /**
     * The stub stays callable only while arena is open.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub($MH.bindTo(fi), FunctionDescriptor.ofVoid(), arena);
    }

    // Function-pointer downcall: the target address is passed at invoke time
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr) {
        try {
            // Any Throwable from the call is rethrown as AssertionError.
            DOWN$MH.invokeExact(funcPtr);
        } catch (Throwable ex$) { 
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
