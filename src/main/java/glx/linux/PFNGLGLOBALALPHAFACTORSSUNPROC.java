/*
 * Maps a native void(short) function pointer to Java: invoke passes a short through a downcall
 * handle, while allocate binds a Function to an upcall stub so native code can call back into
 * Java.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGLOBALALPHAFACTORSSUNPROC {
    PFNGLGLOBALALPHAFACTORSSUNPROC() {
    }
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_SHORT);
    public static FunctionDescriptor descriptor() { return DESCRIPTOR; }
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);
    public static void invoke(MemorySegment funcPtr,short factor) {
        try {
            // invokeExact needs static types that match the handle exactly, (MemorySegment, short)
            // returning void; widening factor would throw WrongMethodTypeException, which the
            // catch below wraps.
            DOWNCALL_HANDLE.invokeExact(funcPtr, factor);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
    public interface Function {
        void apply(short factor);
    }
}
