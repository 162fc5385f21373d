/*
 * Bridges a native function pointer of type void(float) to Java both ways, using one shared
 * descriptor for the upcall stub built by allocate and for the downcall handle used by invoke.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGLOBALALPHAFACTORFSUNPROC {
    PFNGLGLOBALALPHAFACTORFSUNPROC() {
    }
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_FLOAT);
    public static FunctionDescriptor descriptor() { return DESCRIPTOR; }
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);
    /**
     * The returned pointer is valid only while arena is open, so native code must not call it
     * after the arena closes; an exception escaping apply during such a call ends the JVM.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);
    public static void invoke(MemorySegment funcPtr,float factor) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, factor);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
    public interface Function {
        void apply(float factor);
    }
}
