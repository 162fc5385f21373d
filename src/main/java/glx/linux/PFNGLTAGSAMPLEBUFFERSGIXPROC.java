/*
 * Bridges a native void function pointer with no arguments: allocate wraps a Function as a native
 * address, and invoke calls a native address.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLTAGSAMPLEBUFFERSGIXPROC {

    PFNGLTAGSAMPLEBUFFERSGIXPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply();
    }

    /**
     * An empty ofVoid descriptor, so neither apply nor the native call passes any value.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr) {
        try {
            // With no arguments the handle type is just (MemorySegment)void, funcPtr being the
            // target address.
            DOWN$MH.invokeExact(funcPtr);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
