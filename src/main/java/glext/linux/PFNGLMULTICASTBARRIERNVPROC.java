package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * void (*PFNGLMULTICASTBARRIERNVPROC)(void)
 *}
 */
public class PFNGLMULTICASTBARRIERNVPROC {
    /**
     * Package-private so outside code cannot create instances; only the static members are used.
     */
    PFNGLMULTICASTBARRIERNVPROC() {
    }
    /**
     * Empty argument list: the native function takes nothing and returns void. So invoke needs
     * only the address and apply takes no parameters. Kept above the handles that read it.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        
    );
    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", PFNGLMULTICASTBARRIERNVPROC.DESC);
    /**
     * Allocate an upcall stub for method calls to the provided implementation.
     * The returned {@link MemorySegment} lifetime is bounded to the provided arena.
     *
     * @implSpec This is equivalent to the following code:
     * {@snippet lang = java:
     * Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
     *}
     * @param fi an instance of the functional interface implementation
     * @param arena the arena to allocate the upcall stub in
     * @return the upcall stub segment
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub is usable only while the arena is open. An exception leaving apply during an
        // upcall terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMULTICASTBARRIERNVPROC.DESC);
    /**
     * Invoke the method corresponding the provided interface implemented by the provided memory address.
     *
     * @param funcPtr the memory address containing the method implementation
     */
    public static void invoke(MemorySegment funcPtr) {
        try {
            // The address is the only argument; any failure in the call is rethrown below.
            DOWN_MH.invokeExact(funcPtr);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    /**
     * The functional interface corresponding the function pointer type.
     */
    public interface Function {
        /**
         * The {@code apply} upcall, equivalent to invoking
         * {@link #invoke(MemorySegment)} on the memory segment containing this upcall stub.
         */
        void apply();
    }
}
